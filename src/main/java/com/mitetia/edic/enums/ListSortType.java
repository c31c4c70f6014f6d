package com.mitetia.edic.enums;

/**
 * Order applied to the favorites list; a change triggers a full reload.
 */
public enum ListSortType {
    Alphabet_Asc,   // Sort by alphabet ascending
    Alphabet_Desc,  // Sort by alphabet descending
    Date_Asc,       // Sort by date ascending
    Date_Desc       // Sort by date descending
}
