/*
 * Shows a caught throwable on a red screen. initialize builds a non-touchable label in the small
 * font and an ok button that opens match preparation. setException only stores the throwable; each
 * appearance refills the label with its text cut into fixed-width lines followed by a few short
 * stack frames. With no throwable the label shows a single "-".
 */
package yio.tro.companata.menu.scenes;

import java.util.ArrayList;

import yio.tro.companata.Fonts;
import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.ground.GroundIndex;
import yio.tro.companata.menu.reactions.Reaction;

public class SceneExceptionReport extends SceneYio {

    /**
     * Only the top six frames of the trace are listed, fewer if the trace is shorter.
     */
    private static final int STACK_LINES = 6;
    /**
     * Characters per label line; for example, a 120-character message becomes lines of 50, 50 and
     * 20.
     */
    private static final int LINE_LENGTH = 50;
    private ButtonYio label;
    public ButtonYio okButton;
    private Throwable exception;


    @Override
    protected void initialize() {
        setBackground(GroundIndex.RED);
        label = uiFactory.getButton()
                .setSize(0.8, 0.7)
                .centerHorizontal()
                .alignTop(0.05)
                .setTouchable(false)
                .setFont(Fonts.miniFont);

        okButton = uiFactory.getButton()
                .setSize(0.2, 0.07)
                .centerHorizontal()
                .alignBottom(0.08)
                .applyText("ok")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        Scenes.matchPreparation.create();
                    }
                });
    }


    public void setException(Throwable exception) {
        // Shown by the next create(); the caller has already stopped the game.
        this.exception = exception;
    }


    @Override
    protected void onAppear() {
        // Runs after the elements appear on every create(), so a throwable set between two
        // showings replaces the earlier report.
        label.applyText(getReportLines());
    }


    private ArrayList<String> getReportLines() {
        ArrayList<String> lines = new ArrayList<>();
        if (exception == null) {
            lines.add("-");
            return lines;
        }
        // Long lines are cut into pieces that fit the panel.
        String text = exception.toString();
        // start steps by 50, and Math.min keeps the last piece from running past the end of the
        // text.
        for (int start = 0; start < text.length(); start += LINE_LENGTH) {
            lines.add(text.substring(start, Math.min(text.length(), start + LINE_LENGTH)));
        }
        StackTraceElement[] stackTrace = exception.getStackTrace();
        for (int i = 0; i < stackTrace.length && i < STACK_LINES; i++) {
            lines.add(getShortLine(stackTrace[i]));
        }
        return lines;
    }


    private String getShortLine(StackTraceElement element) {
        String className = element.getClassName();
        // lastIndexOf gives -1 for a class with no package, so +1 keeps the whole name; otherwise
        // "a.b.Foo" becomes "Foo", and a nested class keeps "Outer$Inner".
        className = className.substring(className.lastIndexOf('.') + 1);
        // getLineNumber gives a negative number when the line is not known, and it is printed as
        // it is.
        return "  at " + className + "." + element.getMethodName() + ":" + element.getLineNumber();
    }
}
