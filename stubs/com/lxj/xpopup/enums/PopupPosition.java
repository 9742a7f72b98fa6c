// Stand-in for library XPopup (not served by the registry): the side a drawer popup opens from.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
