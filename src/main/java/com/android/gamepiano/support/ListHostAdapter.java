/*
 * Splits the RecyclerView work in two. The host creates holders and forwards each bind, while the
 * hosted BindingListAdapter owns the items, the row layout and how a row is filled. Each holder
 * stores its binding, which bind casts back to the subclass's type, and on every bind it rewires
 * the click listeners for the registered ids. The host reports no rows until a list adapter is
 * set, and replacing the list adapter refreshes everything.
 */
package com.android.gamepiano.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** RecyclerView adapter that hosts a BindingListAdapter: one row a item, bound through its binding. */
public class ListHostAdapter extends RecyclerView.Adapter<ListHostAdapter.BindingHolder> {
    private BindingListAdapter<?, ?> listAdapter;

    public void setListAdapter(BindingListAdapter<?, ?> listAdapter) {
        this.listAdapter = listAdapter;
        // A full refresh: every visible row is bound again from the new list.
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout id serves every row; no view types are used.
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), listAdapter.layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        listAdapter.bind(holder.binding, position);
    }

    @Override
    public int getItemCount() {
        // Zero before setListAdapter, so RecyclerView creates no holders until then.
        return listAdapter == null ? 0 : listAdapter.items.size();
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        /**
         * The holder's view is the binding's root, which ties the view to its binding for later
         * binds.
         */
        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** A list of items shown in rows of one layout; clicks on the clickable ids reach onItemAction. */
    public abstract static class BindingListAdapter<T, B extends ViewDataBinding> {
        private final int layoutId;
        private final List<T> items;
        /**
         * Empty by default, so rows get no click listeners unless setClickableIds is called. New
         * ids take effect only on rows bound after the call.
         */
        private int[] clickableIds = new int[0];

        public BindingListAdapter(int layoutId, List<T> items) {
            this.layoutId = layoutId;
            // The list is kept as given, not copied. Changes made to it later show only after a
            // notify call on the host.
            this.items = items;
        }

        public List<T> getItems() {
            return items;
        }

        public void setClickableIds(int... ids) {
            clickableIds = ids;
        }

        protected abstract void bindItem(B binding, T item, int position);

        protected void onItemAction(View view, B binding, T item, int position) {
        }

        @SuppressWarnings("unchecked")
        private void bind(ViewDataBinding binding, final int position) {
            // An unchecked cast; it holds only when layoutId inflates to a binding of type B.
            final B itemBinding = (B) binding;
            final T item = items.get(position);
            bindItem(itemBinding, item, position);
            for (int id : clickableIds) {
                // Each bind sets a new listener that replaces the one left on a recycled row, so
                // the captured item and position always belong to the row currently shown.
                binding.getRoot().findViewById(id).setOnClickListener(view -> onItemAction(view, itemBinding, item, position));
            }
        }
    }
}
