package yio.tro.companata.menu.reactions;

/**
 * The action an interface element runs when it is pressed.
 */
public abstract class Reaction {

    protected abstract void reaction();


    public void perform() {
        reaction();
    }
}
