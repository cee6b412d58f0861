/*
 * Rule checks on a real match moved by hand: start() loads a four-human match and ticks
 * ObjectsLayer until a seat has the turn, then names the seats a to d in turn order. Tests call
 * StateManager's phase methods directly and use ObjectsLayer.move() only where a phase needs
 * ticks, checking how auctions end, how an attack comparison splits money and minerals, when
 * stalemate and a win are found, and which seats a turn skips.
 */
package yio.tro.companata.game.gameplay;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

import yio.tro.companata.HeadlessGame;
import yio.tro.companata.game.loading.LoadingParameters;
import yio.tro.companata.stuff.PointYio;

/** Gameplay rules, on a match started in the headless game and moved by hand. */
class GameRulesTest {

    private ObjectsLayer ol;
    private StateManager sm;
    private GameEntity a, b, c, d; // a is the current seat, the others follow in turn order

    private void start() {
        HeadlessGame g = new HeadlessGame();
        LoadingParameters p = new LoadingParameters();
        p.addParameter("speed", 0);
        p.addParameter("minerals", 7);
        p.addParameter("quartets", 1);
        p.addParameter("players", "hhhh");
        g.yioGdxGame.loadingManager.startInstantly(p);
        ol = g.yioGdxGame.gameController.objectsLayer;
        sm = ol.stateManager;
        // Ticks without rendering; after 500 ticks the loop gives up and a stays null.
        for (int i = 0; i < 500 && sm.currentEntity == null; i++) ol.move();
        a = sm.currentEntity;
        b = sm.getNextEntity(a);
        c = sm.getNextEntity(b);
        d = sm.getNextEntity(c);
    }

    private void give(GameEntity e, MineralType type) {
        Mineral m = ol.spawnMineral();
        m.setType(type);
        m.setOwner(e);
        e.returnAllMineralsToLine();
    }

    /**
     * Ticks until the phase changes, then asserts it did, so a phase still running after 500 ticks
     * fails here.
     */
    private void moveWhile(Phase phase) {
        for (int i = 0; i < 500 && sm.isInPhase(phase); i++) ol.move();
        assertFalse(sm.isInPhase(phase));
    }

    @Test
    void auctionEnd() {
        start();
        ol.deckManager.deck.add(MineralType.apple);
        sm.startPhaseAuction();
        assertFalse(sm.readyToEndAuction());
        // A fuse factor of 0 counts as burnt out and alone allows the auction to end; it is set
        // back to 1 so the later checks depend only on passes and bets.
        ol.fuse.processFactor.setValue(0);
        assertTrue(sm.readyToEndAuction(), "fuse burnt out");
        ol.fuse.processFactor.setValue(1);

        b.passed = c.passed = true;
        b.sendMoneyToHeap(b.betPlace, 5); // a bet of a seat that passed does not count
        assertFalse(sm.readyToEndAuction(), "2 passes, no bet");
        b.cancelBet();
        // d has not passed, so its bet counts: two passes plus a live bet are enough.
        d.sendMoneyToHeap(d.betPlace, 10);
        assertTrue(sm.readyToEndAuction(), "2 passes and a bet");
        d.cancelBet();
        d.passed = true;
        assertTrue(sm.readyToEndAuction(), "3 passes");

        ol.move(); // nobody bid: the current seat takes the mineral for free, next turn
        assertEquals(Phase.main, sm.currentPhase);
        assertSame(a, ol.minerals.get(0).owner);
        assertSame(b, sm.currentEntity);
    }

    /**
     * Gives a and b one apple each, lets a attack b's apple with stakes sent straight into the
     * stealth places, and ticks through the comparison; afterwards the turn is b's and the centre
     * is empty again.
     */
    private void attack(int attackerStake, int defenderStake) {
        give(a, MineralType.apple);
        give(b, MineralType.apple);
        sm.startPhaseStealthBet(b, MineralType.apple);
        a.sendMoneyToHeap(a.stealthPlace, attackerStake);
        sm.finishPhaseStealthBet();
        assertEquals(Phase.defense, sm.currentPhase);
        b.sendMoneyToHeap(b.stealthPlace, defenderStake);
        sm.finishPhaseDefense();
        assertEquals(Phase.comparison, sm.currentPhase);
        // During comparison both contested minerals sit in the centre place.
        assertEquals(2, ol.centerPlace.minerals.size());
        moveWhile(Phase.comparison);
        assertSame(b, sm.currentEntity);
        assertEquals(0, ol.centerPlace.minerals.size());
    }

    @Test
    void comparisonTie_everythingGoesBack() {
        start();
        attack(10, 10);
        // With equal stakes each seat gets its stake back and keeps 50 and its own apple.
        assertEquals(50, a.getSumMoney());
        assertEquals(50, b.getSumMoney());
        assertEquals(1, a.getMineralHeap(MineralType.apple).minerals.size());
        assertEquals(1, b.getMineralHeap(MineralType.apple).minerals.size());
        assertSame(a, a.getMineralHeap(MineralType.apple).minerals.get(0).owner);
        assertSame(b, b.getMineralHeap(MineralType.apple).minerals.get(0).owner);
    }

    @Test
    void comparisonWin_higherStakeTakesBothMineralsAndStakesSwap() {
        start();
        attack(10, 5);
        // 10 against 5: a pays 10 and receives 5, so 50 - 10 + 5 = 45, and b gets 50 - 5 + 10 =
        // 55; b's apple heap no longer exists.
        assertEquals(45, a.getSumMoney());
        assertEquals(55, b.getSumMoney());
        assertEquals(2, a.getMineralHeap(MineralType.apple).minerals.size());
        assertNull(b.getMineralHeap(MineralType.apple));
        for (Mineral m : ol.minerals) assertSame(a, m.owner);
    }

    @Test
    void stalemateAndWin() {
        start();
        assertFalse(ol.isInStalemateState(), "cards left");
        ol.deckManager.deck.clear();
        // With the deck empty and no two seats holding a common type, no attack is possible.
        assertTrue(ol.isInStalemateState(), "no cards, nobody can attack");
        give(a, MineralType.apple);
        give(c, MineralType.apple);
        assertFalse(ol.isInStalemateState(), "a and c can attack each other");
        // Once every seat is a robot and the timer is past maxMatchTime, stalemate holds even
        // though a and c could attack.
        for (GameEntity e : ol.entities) e.setHuman(false);
        ol.matchTimer = ol.maxMatchTime + 1;
        assertTrue(ol.isInStalemateState(), "robot-only match past its time");

        // start() again replaces ol and the seats with those of a fresh match.
        start();
        ol.deckManager.deck.clear();
        // Beginning a turn in stalemate finishes the match with no winner.
        sm.beginTurn(b);
        assertTrue(ol.matchFinished);
        assertNull(ol.matchWinner);

        start();
        // Four bananas make one quartet, the target in this match, so c wins at the next turn and
        // every coin goes to c.
        for (int i = 0; i < 4; i++) give(c, MineralType.banana);
        sm.beginNextTurn();
        assertTrue(ol.matchFinished);
        assertSame(c, ol.matchWinner);
        for (Coin coin : ol.coins) assertSame(c, coin.owner);
        for (int i = 0; i < 60; i++) ol.move(); // the pockets hide
        PointYio corner = new PointYio();
        // Aims at the centre of a's bounds.
        corner.set(a.bounds.x + a.bounds.width / 2, a.bounds.y + a.bounds.height / 2);
        ol.onTouch(corner); // a holds no coin and no mineral now: nothing to pick, no crash
    }

    @Test
    void turnSkipping_emptyDeckAndNoAttackPassesTheTurn() {
        start();
        ol.deckManager.deck.clear();
        give(c, MineralType.apple);
        give(d, MineralType.apple);
        // a and b hold nothing and the deck is empty, so they cannot act and the turn goes to c;
        // after that it alternates between c and d.
        sm.beginTurn(a);
        assertSame(c, sm.currentEntity, "a and b cannot attack and are skipped");
        assertFalse(ol.matchFinished);
        sm.beginNextTurn();
        assertSame(d, sm.currentEntity);
        sm.beginNextTurn();
        assertSame(c, sm.currentEntity);
    }
}
