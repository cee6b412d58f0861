package yio.tro.companata.menu.elements.scrollable_list;

/**
 * One entry of a scrollable list, handed to ScrBehavior.onClickItem.
 */
public class ScrItem {

}
