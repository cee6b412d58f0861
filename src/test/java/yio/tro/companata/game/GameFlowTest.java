/*
 * End-to-end tests of a match: each starts a real game with fixed loading parameters, lets the
 * opening finish, then acts by touching game buttons and coin heaps at their drawn positions and
 * checks phases, owners and money. Other tests step ObjectsLayer directly to play out a robot-only
 * match, press debug keys, or make the loop throw and follow the exception report back to match
 * preparation.
 */
package yio.tro.companata.game;

import com.badlogic.gdx.Input;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

import yio.tro.companata.HeadlessGame;
import yio.tro.companata.game.gameplay.*;
import yio.tro.companata.game.loading.LoadingParameters;
import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.scenes.Scenes;
import yio.tro.companata.stuff.CircleYio;

/** Matches, keys and the exception report, driven through the real YioGdxGame and its own input. */
class GameFlowTest {

    /**
     * players holds one letter per seat: 'h' gives a human seat and 'c' a robot, as the "hhcc"
     * check in ScenesFlowTest shows; speed, minerals and quartets are fixed so every test starts
     * from the same match.
     */
    private static HeadlessGame start(String players) {
        HeadlessGame g = new HeadlessGame();
        LoadingParameters p = new LoadingParameters();
        p.addParameter("speed", 0);
        p.addParameter("minerals", 7);
        p.addParameter("quartets", 1);
        p.addParameter("players", players);
        g.yioGdxGame.loadingManager.startInstantly(p);
        g.frames(90); // the opening animation ends and the first turn begins
        assertNotNull(layer(g).stateManager.currentEntity);
        layer(g).deckManager.deck.add(MineralType.apple); // the next card is no fish: no emission
        return g;
    }

    private static ObjectsLayer layer(HeadlessGame g) {
        return g.yioGdxGame.gameController.objectsLayer;
    }

    private static void touch(HeadlessGame g, CircleYio c) {
        // Passes the circle's centre straight to HeadlessGame.touch.
        g.touch(c.center.x, c.center.y);
    }

    private static void press(HeadlessGame g, GameEntity e, ActionType type) {
        // Fails with the action's name when getButton finds no button of that type for the seat.
        GameButton b = layer(g).getButton(e, type);
        assertNotNull(b, type + " button");
        touch(g, b.dynamicPosition.viewPosition);
    }

    private static void give(ObjectsLayer ol, GameEntity e, MineralType type) {
        // Spawns a mineral, gives it a type and an owner, then has the seat return all its
        // minerals to their line.
        Mineral m = ol.spawnMineral();
        m.setType(type);
        m.setOwner(e);
        e.returnAllMineralsToLine();
    }

    @Test
    void auctionByTouch_betPassesAndBuy() {
        HeadlessGame g = start("hhhh");
        StateManager sm = layer(g).stateManager;
        // b, c and d follow cur in turn order, each found with getNextEntity.
        GameEntity cur = sm.currentEntity, b = sm.getNextEntity(cur);
        GameEntity c = sm.getNextEntity(b), d = sm.getNextEntity(c);
        press(g, cur, ActionType.do_spawn_mineral);
        assertEquals(Phase.auction, sm.currentPhase);
        touch(g, b.getCoinHeap(10).position); // b bets a 10 coin by touching its heap
        assertEquals(10, b.betPlace.getSumValue());
        press(g, c, ActionType.pass);
        press(g, d, ActionType.pass);
        assertEquals(Phase.main, sm.currentPhase);
        assertSame(b, sm.currentWinner);
        // Both seats start with 50, so paying b's bid of 10 leaves cur 50 - 10 = 40 and gives b 50
        // + 10 = 60; the turn then passes to b.
        press(g, cur, ActionType.auction_buy);
        assertSame(cur, layer(g).minerals.get(0).owner);
        assertEquals(40, cur.getSumMoney());
        assertEquals(60, b.getSumMoney());
        assertSame(b, sm.currentEntity);
    }

    @Test
    void attackByTouch_stealthBetDefenceAndComparison() {
        HeadlessGame g = start("hhhh");
        ObjectsLayer ol = layer(g);
        StateManager sm = ol.stateManager;
        GameEntity cur = sm.currentEntity, target = sm.getNextEntity(cur);
        // Both seats hold an apple, so cur has a mineral of the type it attacks.
        give(ol, cur, MineralType.apple);
        give(ol, target, MineralType.apple);
        g.frames(30);
        press(g, cur, ActionType.do_attack);
        press(g, cur, ActionType.pick_attack);
        assertEquals(Phase.attack, sm.currentPhase);
        assertSame(target, sm.currentTarget);
        // cur's 10 coin goes into stealthPlace, its hidden stake.
        touch(g, cur.getCoinHeap(10).position);
        assertEquals(10, cur.stealthPlace.getSumValue());
        press(g, cur, ActionType.confirm_attack);
        assertEquals(Phase.defense, sm.currentPhase);
        // target answers with 5, lower than the attacker's 10.
        touch(g, target.getCoinHeap(5).position);
        press(g, target, ActionType.confirm_defense);
        // 60 frames let the comparison play out before ownership is checked.
        g.frames(60);
        for (Mineral m : ol.minerals) assertSame(cur, m.owner);
        // From 50 each: 50 - 10 + 5 = 45 for cur and 50 - 5 + 10 = 55 for target, so the stakes
        // swap.
        assertEquals(45, cur.getSumMoney()); // paid 10, received 5
        assertEquals(55, target.getSumMoney());
        assertSame(target, sm.currentEntity);
    }

    @Test
    void robotOnlyMatchEnds() {
        HeadlessGame g = start("cccc");
        ObjectsLayer ol = layer(g);
        // Steps the layer directly without rendering; the 200000 cap keeps a stuck match from
        // looping forever.
        for (int i = 0; i < 200000 && !ol.matchFinished; i++) ol.move();
        assertTrue(ol.matchFinished);
        assertTrue(ol.minerals.size() >= 4, "robots played auctions");
    }

    @Test
    void keys() {
        HeadlessGame g = start("hhhh");
        ObjectsLayer ol = layer(g);
        CameraController cc = g.yioGdxGame.gameController.cameraController;
        g.key(Input.Keys.U);
        assertEquals(1.1, cc.targetZoomLevel, 1e-6);
        assertTrue(cc.camera.zoom > 1.09);
        g.key(Input.Keys.I);
        g.key(Input.Keys.I);
        assertEquals(0.9, cc.targetZoomLevel, 1e-6);
        // Z brings camera.zoom to comfortableZoomLevel within the following 30 frames.
        g.key(Input.Keys.Z);
        assertEquals(cc.comfortableZoomLevel, cc.camera.zoom, 1e-3);

        g.key(Input.Keys.S);
        assertTrue(g.yioGdxGame.slowMo);
        int t = ol.matchTimer;
        g.frames(40);
        // 40 frames divided by four frames per tick gives the 10 extra ticks.
        assertEquals(t + 10, ol.matchTimer); // one tick in four frames
        g.key(Input.Keys.S);
        assertFalse(g.yioGdxGame.slowMo);

        // The pockets are shown and given 30 frames first, so T has something to hide; after it
        // every pocket is headed to 0.
        for (GameEntity e : ol.entities) e.pocket.show();
        g.frames(30);
        g.key(Input.Keys.T);
        for (GameEntity e : ol.entities) assertTrue(e.pocket.appearFactor.isInDestroyState());

        int coins = ol.coins.size();
        g.key(Input.Keys.D);
        // Eight new coins are two per seat over four seats, and 50 starting money plus 50 gives
        // 100 each.
        assertEquals(coins + 8, ol.coins.size()); // 25 + 25 for each seat
        for (GameEntity e : ol.entities) assertEquals(100, e.getSumMoney());

        // C opens the secret screen: the game pauses, the game view fades and the start button is
        // hidden.
        g.key(Input.Keys.C);
        assertTrue(g.yioGdxGame.gamePaused);
        assertTrue(g.yioGdxGame.gameView.appearFactor.isInDestroyState());
        assertTrue(visibleText("Secret screen"));
        assertFalse(Scenes.matchPreparation.startButton.isVisible());
    }

    private static boolean visibleText(String text) {
        for (InterfaceElement e : Scenes.matchPreparation.menuControllerYio.getInterfaceElements()) {
            // String.valueOf joins the button's text lines into one string, so the phrase is found
            // on any line.
            if (e.isVisible() && e instanceof ButtonYio && String.valueOf(((ButtonYio) e).textLines).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void exceptionInLoopShowsReport_okReturns() {
        HeadlessGame g = start("hhhh");
        layer(g).coins = null; // the next tick throws inside the loop
        g.frames(60);
        assertTrue(g.yioGdxGame.gamePaused);
        assertTrue(Scenes.exceptionReport.okButton.isVisible());
        assertFalse(Scenes.matchPreparation.startButton.isVisible());
        // ENTER dismisses the report and returns to match preparation.
        g.key(Input.Keys.ENTER);
        assertTrue(Scenes.matchPreparation.startButton.isVisible());
        assertFalse(Scenes.exceptionReport.okButton.isVisible());
    }
}
