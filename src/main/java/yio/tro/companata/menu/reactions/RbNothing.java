/*
 * Reaction that does nothing when triggered.
 */
package yio.tro.companata.menu.reactions;

public class RbNothing extends Reaction{
    @Override
    public void reaction() {

    }
}
