/*
 * collectDependencies is abstract here; AndroidX gives it an empty-list default.
 */
package androidx.databinding;

import android.view.View;

import java.util.List;

/** Stand-in for the data binding runtime's mapper base: layout id and root view to a binding. */
public abstract class DataBinderMapper {
    /** The mappers of the libraries this one depends on. */
    public abstract List<DataBinderMapper> collectDependencies();

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id of a root tag, 0 when unknown. */
    public abstract int getLayoutId(String tag);
}
