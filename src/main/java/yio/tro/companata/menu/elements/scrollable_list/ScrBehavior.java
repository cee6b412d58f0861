/*
 * Callback that decides what happens when an item in a scrollable list is clicked.
 */
package yio.tro.companata.menu.elements.scrollable_list;

public abstract class ScrBehavior {

    public abstract void onClickItem(ScrItem scrItem);
}
