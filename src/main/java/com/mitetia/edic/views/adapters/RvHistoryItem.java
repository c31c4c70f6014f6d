/*
 * Models one history entry, an id and a text, for a FlexibleAdapter list, with a ViewHolder that
 * shows the text at the adapter's font size and a delete button in edit mode. Binding copies the
 * text into the holder, which reads edit mode and font size from its RvSimpleAdapter. Taps go to
 * the adapter's event map under click and delete with the row's position. Identity and hash rest
 * only on the id.
 */
package com.mitetia.edic.views.adapters;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitetia.edic.R;
import com.mitetia.edic.interfaces.IRecyclerViewEvent;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RvHistoryItem extends AbstractFlexibleItem<RvHistoryItem.ViewHolder> {

    private int id;
    private String text;
    private boolean editMode;

    public RvHistoryItem(int id, String text) {
        this.id=id;
        this.text=text;
    }

    public int getId() { return id; }
    public String getText() { return text; }
    public boolean isExpanded() { return editMode; }
    public void setText(String text) {this.text = text;}
    public void setEditMode(boolean editMode) {this.editMode = editMode;}

    @Override
    public boolean equals(Object o) {
        if (o instanceof RvHistoryItem) {
            RvHistoryItem inItem = (RvHistoryItem) o;
            // Equality looks only at the id, as hashCode does.
            return this.id == inItem.id;
        }
        return false;
    }

    @Override
    public int hashCode() { return id; }

    @Override
    public int getLayoutRes() { return R.layout.fragment_history_recyclerview_item; }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List list) {
        // Only the text is passed; the holder reads edit mode from the adapter, not from this
        // item's own flag.
        holder.bind(this.text);
    }

    @Override
    public String toString() { return text; }

    public class ViewHolder extends FlexibleViewHolder implements View.OnClickListener {

        @BindView(R.id.fragment_history_recyclerview_item_text)        TextView mText;
        @BindView(R.id.fragment_history_recyclerview_item_delete)      ImageButton mDelete;

        private String item;
        private boolean isEditMode;
        private RvSimpleAdapter mAdapter;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
            // Requires an RvSimpleAdapter host; any other adapter type fails this cast.
            this.mAdapter=(RvSimpleAdapter) adapter;
        }

        public void bind(String item) {
            this.item = item;
            // Sampled on each bind, so a later setEditMode on the adapter takes effect through its
            // full rebind.
            this.isEditMode=mAdapter.getEditMode();
            this.updateView();
        }

        public void updateView() {
            mText.setText(item);
            // The font size applies to the single text view directly, with no title offset as in
            // the favorite rows.
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mAdapter.getFontSize());
            // Both branches set visibility so a recycled holder does not keep the previous row's
            // state.
            if(isEditMode) mDelete.setVisibility(View.VISIBLE); else mDelete.setVisibility(View.GONE);
        }

        @Override @OnClick(R.id.fragment_history_recyclerview_item_text)
        public void onClick(View v) {
            // The callback runs before the base handler here; a negative position or an
            // unregistered click callback skips it.
            int position=getFlexibleAdapterPosition();
            IRecyclerViewEvent callbackContents=mAdapter.getEvents().get("click");
            if(callbackContents!=null && position>=0) {callbackContents.onClick(v, position, null);}
            super.onClick(v);
        }

        @OnClick(R.id.fragment_history_recyclerview_item_delete)
        public void onDeleteClick(View v) {
            int position=getFlexibleAdapterPosition();
            IRecyclerViewEvent callbackDelete=mAdapter.getEvents().get("delete");
            if(callbackDelete!=null && position>=0) {callbackDelete.onClick(v, position, null);}
        }

    }

}
