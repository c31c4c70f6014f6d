/*
 * Holds the state that translation rows share in a FlexibleAdapter list: the context given at
 * construction, one IRecyclerTranslationEvents listener object, and a font size that starts at 18.
 * Setting the font size redraws every bound row.
 */
package com.mitetia.edic.views.adapters;

import android.content.Context;

import com.mitetia.edic.interfaces.IRecyclerTranslationEvents;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class RvTranslationAdapter extends FlexibleAdapter<IFlexible> {

    /**
     * Null until setListeners is called.
     */
    private IRecyclerTranslationEvents mListeners;
    private float mFontSize=18;
    private Context mContext;

    public RvTranslationAdapter(Context context, List<IFlexible> items) {
        super(items);
        mContext=context;
    }

    public Context getContext() { return mContext;}

    @Override
    public String onCreateBubbleText(int position) {
        IFlexible item = getItem(position);
        // Gives the uppercased first character of the item's text, or an empty string when the
        // item or its text is null; an empty text makes substring throw.
        if(item!=null && item.toString()!=null) {
            return item.toString().substring(0, 1).toUpperCase();
        } else {
            return "";
        }
    }

    public IRecyclerTranslationEvents getListeners() {return this.mListeners;}

    public void setListeners(IRecyclerTranslationEvents listeners) {this.mListeners = listeners;}

    public void setFontSize(float fontSize) {mFontSize=fontSize; notifyDataSetChanged();}

    public float getFontSize() {return mFontSize;}
}
