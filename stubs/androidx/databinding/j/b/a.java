package androidx.databinding.j.b;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;
import androidx.databinding.f_2;

import java.util.Collections;
import java.util.List;

/** Stand-in for the data binding library's own mapper: the library has no layouts of its own. */
public class a extends d_2 {
    @Override
    public List<d_2> a() {
        return Collections.emptyList();
    }

    @Override
    public ViewDataBinding b(f_2 bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding c(f_2 bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int d(String tag) {
        return 0;
    }
}
