/*
 * Base ListAdapter that keeps rows in a list and recycles row views. getView asks the subclass to
 * create a view and a holder only when no recycled view is passed in, keeps the holder in the
 * view's tag, and binds the holder on every call. setItems swaps the list and notifies registered
 * observers through a DataSetObservable. Every row is enabled and of one view type, with no stable
 * ids.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：基础数据适配器
 */

public abstract class BaseDataAdapter<E,T,VH extends BaseViewHolder> implements ViewHolderAdapter<VH> {

    /**
     * The constructor replaces this with the caller's list object, not a copy, so direct changes
     * to that list reach no observer until notifyDataChanged runs.
     */
    protected List<E> items = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;
    private final DataSetObservable dataObservable = new DataSetObservable();
    /**
     * Optional extra value; it is null when the two-argument constructor is used.
     */
    T extra;
    public BaseDataAdapter(Context context, List<E> items, T extra) {
        this.context = context;
        this.items = items;
        this.extra = extra;
        inflater = LayoutInflater.from(context);
    }

    public BaseDataAdapter(Context context, List<E> items) {
        this(context, items, null);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        VH viewHolder;
        if (convertView == null) {
            convertView = createItemView(i);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            // The tag was set when this view was created, so a reused view yields its existing
            // holder.
            viewHolder = (VH) convertView.getTag();
        }
        // This runs for reused views too, overwriting whatever the previous row had shown.
        bindViewHolder(viewHolder, i);
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setItems(List<E> items) {
        this.items = items;
        notifyDataChanged();
    }

    String getString(int resId, Object... args) {
        return context == null ? "" : context.getString(resId, args);
    }

    String[] getStringArray(int id){
        return context==null?null:context.getResources().getStringArray(id);
    }

    @Override
    public E getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        dataObservable.registerObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        dataObservable.unregisterObserver(dataSetObserver);
    }

    /**
     * 通知数据集改变
     */
    public void notifyDataChanged() {
        dataObservable.notifyChanged();
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }
}
