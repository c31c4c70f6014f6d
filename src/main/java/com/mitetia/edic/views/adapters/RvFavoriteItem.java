/*
 * Models one favorite row for a FlexibleAdapter list: an item carrying an id, a title and optional
 * text and pos strings, plus a ViewHolder that shows them. When the adapter binds a row,
 * bindViewHolder hands the item's strings to the holder, which reads edit mode and font size from
 * its RvSimpleAdapter and sets visibility and text sizes. Taps become lookups in the adapter's
 * event map under contents, details and delete, each called with the row's adapter position.
 * Identity rests only on the id, which RvSimpleAdapter.getPositionById relies on through hashCode.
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

public class RvFavoriteItem extends AbstractFlexibleItem<RvFavoriteItem.ViewHolder> {

    private String title;
    private String text;
    private String pos;
    private int id;
    private boolean expanded;

    public RvFavoriteItem(int id, String title, String text, String pos) {
        this.id=id;
        this.title=title;
        this.text=text;
        this.pos=pos;
    }

    public int getId() {return id;}
    public String getTitle() {return title;}
    public void setTitle(String title) {this.title = title;}
    public String getText() {return text;}
    public void setText(String text) {this.text = text;}
    public String getPos() {return pos;}
    public void setPos(String pos) {this.pos = pos;}
    public boolean isExpanded() {return expanded;}
    public void setExpanded(boolean expanded) {this.expanded = expanded;}

    @Override
    public boolean equals(Object inObject) {
        // Equality looks only at the id, as hashCode does, so two favorites with the same text stay
        // apart.
        if (inObject instanceof RvFavoriteItem) {
            RvFavoriteItem inItem = (RvFavoriteItem) inObject;
            return this.id == inItem.id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which RvSimpleAdapter.getPositionById compares against the id it
        // is asked for.
        return id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_favorites_recyclerview_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List list) {
        // The payload list is ignored, so every bind redraws the whole row.
        holder.bind(this.title, this.text, this.pos);
    }

    @Override
    public String toString() {
        // When held by RvSimpleAdapter, the title drives the alphabetical order, the grouping
        // headers and the bubble letter, all of which take its first character, so it needs to be
        // non-empty.
        return title;
    }

    public class ViewHolder extends FlexibleViewHolder implements View.OnClickListener {

        @BindView(R.id.fragment_favorites_recyclerview_item_title)        TextView bTitle;
        @BindView(R.id.fragment_favorites_recyclerview_item_text)         TextView bText;
        @BindView(R.id.fragment_favorites_recyclerview_item_pos)          TextView bPos;
        @BindView(R.id.fragment_favorites_recyclerview_item_details)      ImageButton bDetails;
        @BindView(R.id.fragment_favorites_recyclerview_item_delete)       ImageButton bDelete;

        /**
         * Copies of the bound strings and the edit flag that updateView draws from.
         */
        private String mTitle;
        private String mText;
        private boolean mEditMode;
        private RvSimpleAdapter mAdapter;
        private String mPos;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
            // The cast requires the holder to sit in an RvSimpleAdapter; any other adapter raises
            // ClassCastException here.
            this.mAdapter=(RvSimpleAdapter) adapter;
        }

        public void bind(String title, String text, String pos) {
            this.mTitle=title;
            this.mText=text;
            this.mPos=pos;
            // Edit mode is read only at bind time, so rows pick up a change through the
            // notifyDataSetChanged in RvSimpleAdapter.setEditMode.
            this.mEditMode=mAdapter.getEditMode();
            this.updateView(false);
        }

        public void updateView(boolean isPlayer) {
            bTitle.setText(mTitle);
            // Visibility is set in both branches because holders are reused: a row bound with null
            // text would otherwise leave the view hidden for the next row that has text.
            if(mText==null) bText.setVisibility(View.GONE); else {bText.setVisibility(View.VISIBLE); bText.setText(mText);}
            if(mPos==null) bPos.setVisibility(View.GONE); else {bPos.setVisibility(View.VISIBLE); bPos.setText(mPos);}
            if(mEditMode) bDelete.setVisibility(View.VISIBLE); else bDelete.setVisibility(View.GONE);
            setFontSize(mAdapter.getFontSize());
        }

        /**
         * The title is drawn 2sp larger than the body; with the default size of 18 that gives a
         * 20sp title and 18sp text. The pos view keeps its layout size.
         */
        public void setFontSize(float fontSize) {
            bTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize+2);
            bText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        @Override @OnClick({R.id.fragment_favorites_recyclerview_item_title, R.id.fragment_favorites_recyclerview_item_text, R.id.fragment_favorites_recyclerview_item_pos})
        public void onClick(View v) {
            // Here the base handler runs before the callback, the reverse of RvHistoryItem.
            super.onClick(v);
            int position=getFlexibleAdapterPosition();
            IRecyclerViewEvent callbackContents=mAdapter.getEvents().get("contents");
            // A negative position, as when the row has no current adapter position, or an
            // unregistered callback makes the tap do nothing.
            if(callbackContents!=null && position>=0) {callbackContents.onClick(v, position, null);}
        }

        @OnClick(R.id.fragment_favorites_recyclerview_item_details)
        public void onDetailsClick(View v) {
            int position=getFlexibleAdapterPosition();
            IRecyclerViewEvent callbackDetails=mAdapter.getEvents().get("details");
            if(callbackDetails!=null && position>=0) {callbackDetails.onClick(v, position, null);}
        }

        @OnClick(R.id.fragment_favorites_recyclerview_item_delete)
        public void onDeleteClick(View v) {
            int position=getFlexibleAdapterPosition();
            IRecyclerViewEvent callbackDelete=mAdapter.getEvents().get("delete");
            if(callbackDelete!=null && position>=0) {callbackDelete.onClick(v, position, null);}
        }

    }

}
