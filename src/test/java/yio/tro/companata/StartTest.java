package yio.tro.companata;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

import yio.tro.companata.menu.scenes.Scenes;

class StartTest {

    @Test
    void startsOnMatchPreparation() {
        HeadlessGame game = new HeadlessGame();
        game.frames(60);
        assertTrue(Scenes.matchPreparation.startButton.isVisible());
    }
}
