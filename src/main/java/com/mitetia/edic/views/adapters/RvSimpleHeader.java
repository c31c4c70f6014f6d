package com.mitetia.edic.views.adapters;

import android.view.View;
import android.widget.TextView;

import com.mitetia.edic.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * A header row showing its text: the letter or day of a Favorites or History group. Its toString
 * is the text.
 */
public class RvSimpleHeader extends AbstractHeaderItem<RvSimpleHeader.ViewHolder> {
    private int id;
    private String text;

    public RvSimpleHeader(int id, String text) {
        this.id = id;
        this.text = text;
        // Headers are rows of the list itself, so they show from the start.
        setHidden(false);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RvSimpleHeader && text.equals(((RvSimpleHeader) o).text);
    }

    @Override
    public int hashCode() { return id; }

    @Override
    public int getLayoutRes() { return R.layout.recyclerview_header; }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.text.setText(text);
    }

    @Override
    public String toString() { return text; }

    public static class ViewHolder extends FlexibleViewHolder {
        TextView text;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, true);
            text = view.findViewById(R.id.recyclerview_header_text);
        }
    }
}
