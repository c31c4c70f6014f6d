/*
 * Shows a fixed string array as rows, each a TextView inflated from recyclerview_text_item, in one
 * shared font size that defaults to 14 sp. Changing the size rebinds every row.
 */
package com.mitetia.edic.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetia.edic.R;

/**
 * One text row a string, in the given font size.
 */
public class BasicRecyclerViewAdapter extends RecyclerView.Adapter<BasicRecyclerViewAdapter.ItemHolder> {
    private LayoutInflater layoutInflater;
    private String[] mItems;
    private float mFontSize = 14;

    public BasicRecyclerViewAdapter(Context context, String[] items) {
        layoutInflater = LayoutInflater.from(context);
        mItems = items;
    }

    public void setFontSize(float fontSize) {
        mFontSize = fontSize;
        // notifyDataSetChanged rebinds the visible rows so the new size applies at once, since the
        // size is set only in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, else the cast fails.
        return new ItemHolder((TextView) layoutInflater.inflate(R.layout.recyclerview_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.text.setText(mItems[position]);
        // Set on every bind, because a recycled row keeps the size from its last use.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontSize);
    }

    @Override
    public int getItemCount() {
        // The array is held as given, and a null array makes this throw.
        return mItems.length;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ItemHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
