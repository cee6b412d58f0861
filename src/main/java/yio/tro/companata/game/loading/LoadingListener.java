/*
 * Contract for loading: numbered expensive steps, then notice that level creation ended.
 */
package yio.tro.companata.game.loading;

public interface LoadingListener {

    void makeExpensiveLoadingStep(int step);
    void onLevelCreationEnd();

}
