package com.google.android.ump;

/** Stand-in for the UMP form error: never raised here. */
public class FormError {
}
