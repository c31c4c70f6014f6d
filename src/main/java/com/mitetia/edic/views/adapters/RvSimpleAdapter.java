/*
 * Keeps an alphabetical, letter-grouped list for FlexibleAdapter, with headers marking where the
 * first letter changes, and carries shared settings that row holders read: a map of named click
 * callbacks, an edit-mode flag and a font size. insertItem finds a case-insensitive sorted slot
 * and adds a header when the new item starts a group; removeItem drops a header left with no items
 * under it. Changing edit mode or font size calls notifyDataSetChanged so bound rows redraw with
 * the new value.
 */
package com.mitetia.edic.views.adapters;

import com.mitetia.edic.interfaces.IRecyclerViewEvent;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RvSimpleAdapter extends FlexibleAdapter<IFlexible> {

    private Map<String, IRecyclerViewEvent> mEvents=new HashMap<>();
    private boolean mEditMode;
    private float mFontSize=18;

    public RvSimpleAdapter(List<IFlexible> items) {
        super(items);
    }

    /**
     * Items are matched by comparing hashCode with id, which holds for row types whose hashCode is
     * their id; RvSimpleHeader entries are skipped, and -1 means no match.
     */
    public int getPositionById(int id) {
        for(int i=0; i<getItemCount(); i++) {
            if((getItem(i) instanceof RvSimpleHeader)) continue;
            if(getItem(i).hashCode()==id) return(i);
        }
        return(-1);
    }

    public void insertItem(IFlexible item) {
        String newItemText=item.toString();
        int position=getItemPosition(item);
        // At position 0 there is no preceding item to share a group with, so a header is always
        // added first.
        if(position!=0) {
            int previous=position-1;
            if(previous>=0) {
                // Example: if the item before the slot is apple, inserting avocado matches on a
                // and goes in without a header, while banana gets a new header b above it.
                if(!hasSameGroup(getItem(previous), item)) {
                    addItem(position, new RvSimpleHeader(0, newItemText.substring(0, 1)));
                    addItem(position+1, item);
                } else addItem(position, item);
            } else addItem(position, item);
        } else {
            addItem(position, new RvSimpleHeader(0, newItemText.substring(0, 1)));
            addItem(position+1, item);
        }
    }

    // Also drops a header that no longer has items under it
    @Override
    public void removeItem(int position) {
        // Example: with header a, a1, header b, b1, removing b1 leaves header b last, so it is
        // removed too; the recursive call then finds a1 before that slot and stops.
        super.removeItem(position);
        int previous=position-1;
        if(previous>=0 && getItem(previous) instanceof IHeader) if(position==getItemCount() || getItem(position) instanceof IHeader) removeItem(previous);
    }

    @Override
    public String onCreateBubbleText(int position) {
        IFlexible item = getItem(position);
        if(item!=null && item.toString()!=null) {
            return item.toString().substring(0, 1).toUpperCase();
        } else {
            return "";
        }
    }

    // Alphabetical insert position, ignoring case
    private int getItemPosition(IFlexible item) {
        // Starting at -1 makes an empty list yield 0, and if nothing compares greater the result
        // is the item count, appending at the end. Example: apple, cherry and new banana gives 1.
        int position=-1;
        String newItemText=item.toString();
        for(int i=0; i<getItemCount(); i++) {
            if((getItem(i).toString()).compareToIgnoreCase(newItemText)>0) {
                return(i);
            }
            position=i;
        }
        return(position+1);
    }

    private boolean hasSameGroup(IFlexible itemOne, IFlexible itemTwo) {
        String itemOneText=itemOne.toString();
        String itemTwoText=itemTwo.toString();
        // Case-insensitive, like the ordering, and itemOne's text must be non-empty.
        return itemTwoText.toLowerCase().startsWith(itemOneText.substring(0, 1).toLowerCase());
    }


    public void addEvent(String event, IRecyclerViewEvent callback) {
        // Only the first callback for a key is kept; later registrations under the same key are
        // ignored.
        if(mEvents.get(event)==null) {mEvents.put(event, callback);}
    }

    public Map<String, IRecyclerViewEvent> getEvents() {return mEvents;}

    public void setEditMode(boolean mode) {mEditMode=mode; notifyDataSetChanged();}

    public boolean getEditMode() {return mEditMode;}

    public void setFontSize(float fontSize) {mFontSize=fontSize; notifyDataSetChanged();}

    public float getFontSize() {return mFontSize;}

}
