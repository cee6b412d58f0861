/*
 * Scene made of one full-screen loading view, built with its appear and destroy parameters and not
 * placed on top of the game view.
 */
package yio.tro.companata.menu.scenes;

import yio.tro.companata.menu.elements.LoadingScreenView;

public class SceneLoadingScreen extends SceneYio {

    public LoadingScreenView loadingScreenView;


    @Override
    protected void initialize() {
        loadingScreenView = uiFactory.getLoadingScreen()
                .setSize(1, 1)
                .setAppearParameters(6, 1.5)
                .setDestroyParameters(6, 2)
                .setOnTopOfGameView(false);
    }


    @Override
    protected void prepareGround() {
        // we don't need to springing circles
    }


    @Override
    protected void onAppear() {
        super.onAppear();
        // Runs after the base appearance logic so the loading view ends up above the other
        // elements.
        forceElementsToTop();
    }
}
