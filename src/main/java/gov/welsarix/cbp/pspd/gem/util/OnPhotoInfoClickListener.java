/*
 * Listener told the adapter position of a clicked item.
 */
package gov.welsarix.cbp.pspd.gem.util;

public interface OnPhotoInfoClickListener {
    void onItemClick(int adapterPosition);
}
