package androidx.databinding;

import android.view.View;

import java.util.List;

/** Stand-in for the data binding runtime's mapper base: layout id and root view to a binding. */
public abstract class d_2 {
    /** The mappers of the libraries this one depends on. */
    public abstract List<d_2> a();

    public abstract ViewDataBinding b(f_2 bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding c(f_2 bindingComponent, View[] views, int layoutId);

    /** The layout id of a root tag, 0 when unknown. */
    public abstract int d(String tag);
}
