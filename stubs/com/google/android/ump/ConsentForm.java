package com.google.android.ump;

/** Stand-in for the UMP consent form: the app only keeps it. */
public class ConsentForm {
}
