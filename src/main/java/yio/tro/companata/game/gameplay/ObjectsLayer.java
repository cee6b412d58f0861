/*
 * Owns and drives the play table: the colored entities, minerals, coins and on-screen buttons,
 * plus the helpers (factory, bank, deck, fuse, highlighter, state manager) that share this layer
 * as their parent. The constructor builds everything in a fixed order, and move() then advances
 * every part once per tick. Coins and buttons come from object pools, and the public lists hold
 * only the live ones. Touches go to buttons first and then to the touched entity. checkToEndGame
 * decides when the match ends, either with a winner or with no winner.
 */
package yio.tro.companata.game.gameplay;

import java.util.ArrayList;

import yio.tro.companata.YioGdxGame;
import yio.tro.companata.game.GameController;
import yio.tro.companata.game.GameRules;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.PointYio;
import yio.tro.companata.stuff.RepeatYio;
import yio.tro.companata.stuff.factor_yio.FactorYio;
import yio.tro.companata.stuff.object_pool.ObjectPoolYio;

public class ObjectsLayer {

    /**
     * One entity per BColorYio value, in the enum's order; indexes 0 to 3 are placed in screen
     * corners by updateEntityPositions.
     */
    public ArrayList<GameEntity> entities;
    ObjectPoolYio<GameButton> poolButtons;
    RepeatYio<ObjectsLayer> repeatRemoveButtons;
    GameController gameController;
    ObjectPoolYio<Coin> poolCoins;
    public ArrayList<Mineral> minerals;
    public ArrayList<GameButton> buttons;
    public ArrayList<Coin> coins;
    FactorYio beginFactor;
    public GbFactory gbFactory; // buttons
    public ActionPerformer actionPerformer;
    public Bank bank;
    public StateManager stateManager;
    public DeckManager deckManager;
    public Fuse fuse;
    public Highlighter highlighter;
    public Heap centerPlace;
    /**
     * Stays null until a winning entity is found; a match that ends with no winner leaves it null.
     */
    public GameEntity matchWinner;
    public boolean matchFinished;
    /**
     * matchTimer counts move() calls; maxMatchTime only matters for games without humans, in
     * isInStalemateState.
     */
    public int matchTimer, maxMatchTime;
    /**
     * Scratch point reused by spawnMineral so it does not allocate.
     */
    PointYio tempPoint;


    public ObjectsLayer(GameController gameController) {
        this.gameController = gameController;
        tempPoint = new PointYio();
        // Pools must exist before entities, the factory or the bank request objects through them.
        createObjectPools();
        createEntities();
        minerals = new ArrayList<>();
        // The buttons list is created before createInitialButtons, and coins before
        // spawnInitialCoins, so both have somewhere to add what they create.
        buttons = new ArrayList<>();
        gbFactory = new GbFactory(this);
        gbFactory.createInitialButtons();
        actionPerformer = new ActionPerformer(this);
        coins = new ArrayList<>();
        beginFactor = new FactorYio();
        beginFactor.appear(6, 0.7);
        bank = new Bank(this);
        bank.spawnInitialCoins();
        stateManager = new StateManager(this);
        deckManager = new DeckManager(this);
        deckManager.generate(GameRules.mineralsQuantity);
        fuse = new Fuse(this);
        highlighter = new Highlighter(this);
        centerPlace = new Heap(this);
        // The center heap sits in the middle of the screen with a radius of 1.5 coin radii.
        centerPlace.position.set(GraphicsYio.width/2, GraphicsYio.height/2, 1.5*getCoinRadius());
        matchWinner = null;
        matchFinished = false;
        matchTimer = 0;
        maxMatchTime = 108000; // in ticks
        initRepeats();
    }


    private void initRepeats() {
        // Runs the dead-button sweep every 60 ticks rather than on every move().
        repeatRemoveButtons = new RepeatYio<ObjectsLayer>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToRemoveButtons();
            }
        };
    }


    private void checkToRemoveButtons() {
        // Walks backwards because removeButton shifts later elements of the list down, which a
        // forward index would skip.
        for (int i = buttons.size() - 1; i >= 0; i--) {
            GameButton gameButton = buttons.get(i);
            if (gameButton.isAlive()) continue;

            removeButton(gameButton);
        }
    }


    private void createObjectPools() {
        poolButtons = new ObjectPoolYio<GameButton>() {
            @Override
            public GameButton makeNewObject() {
                return new GameButton(ObjectsLayer.this);
            }
        };

        poolCoins = new ObjectPoolYio<Coin>() {
            @Override
            public Coin makeNewObject() {
                return new Coin(ObjectsLayer.this);
            }
        };
    }


    public Coin getFreshCoin() {
        Coin coin = poolCoins.getNext();
        coins.add(coin);
        return coin;
    }


    /**
     * Returns the coin to the pool for reuse by getFreshCoin and drops it from the live list.
     */
    public void removeCoin(Coin coin) {
        poolCoins.add(coin);
        coins.remove(coin);
    }


    public void clearCoins() {
        // Always removes index 0 in a while loop, because iterating the list with for-each while
        // removeCoin changes it would throw ConcurrentModificationException.
        while (coins.size() > 0) {
            removeCoin(coins.get(0));
        }
    }


    public GameButton getFreshButton() {
        GameButton gameButton = poolButtons.getNext();
        buttons.add(gameButton);
        return gameButton;
    }


    public void removeButton(GameButton gameButton) {
        poolButtons.add(gameButton);
        buttons.remove(gameButton);
    }


    public void clearButtons() {
        while (buttons.size() > 0) {
            removeButton(buttons.get(0));
        }
    }


    /**
     * Only marks temporary buttons with kill(); checkToRemoveButtons pools them on a later sweep
     * once they report not alive.
     */
    public void hideAllTemporaryButtons() {
        for (GameButton button : buttons) {
            if (!button.isTemporary()) continue;

            button.kill();
        }
    }


    public void onTouch(PointYio touchPoint) {
        // A button hit consumes the touch, so the entity under it is not also touched.
        boolean caughtButton = checkToSelectButtons(touchPoint);
        if (caughtButton) return;

        checkToSelectHeaps(touchPoint);
    }


    private boolean checkToSelectHeaps(PointYio touchPoint) {
        GameEntity gameEntity = getEntity(touchPoint);
        if (!gameEntity.isHuman()) return false;

        return gameEntity.onTouch(touchPoint);
    }


    public int getOverallMoneyOnTable() {
        int sum = 0;
        for (GameEntity gameEntity : entities) {
            sum += gameEntity.getSumMoney();
        }
        return sum;
    }


    public void checkToEndGame() {
        GameEntity winner = getGameWinner();

        if (winner == null) {
            // A null winner alone does not end the match; it also has to be a stalemate.
            if (isInStalemateState()) {
                applyEndGame(null);
            }
        } else {
            applyEndGame(winner);
        }
    }


    boolean isInStalemateState() {
        // The time limit only applies when no entity is human; any game also stalls once the deck
        // is empty and no entity can attack.
        return (matchTimer > maxMatchTime && isAiOnlyGame())
                || !atLeastOneEntityCanMove();
    }


    boolean isAiOnlyGame() {
        for (GameEntity entity : entities) {
            if (entity.human) return false;
        }
        return true;
    }


    boolean atLeastOneEntityCanMove() {
        if (!deckManager.isEmpty()) return true;

        for (GameEntity entity : entities) {
            if (entity.canAttack()) return true;
        }

        return false;
    }


    private void applyEndGame(GameEntity gameEntity) {
        // With a null winner, only matchFinished is set, and coins, buttons and pockets are left
        // as they are.
        matchFinished = true;
        if (gameEntity != null) {
            matchWinner = gameEntity;
            // Every coin on the table goes to the winner before the coins are sent back to
            // pockets.
            for (Coin coin : coins) {
                coin.setOwner(gameEntity);
            }
            returnAllCoinsToPockets();
            hideAllTemporaryButtons();
            stateManager.currentPhase = Phase.main;
            for (GameEntity ent : entities) {
                ent.pocket.hide();
            }
        }
    }


    private GameEntity getGameWinner() {
        // Entities are checked in list order, so when several qualify, the first one wins.
        for (GameEntity gameEntity : entities) {
            if (gameEntity.satisfiesWinningConditions()) {
                return gameEntity;
            }
        }
        return null;
    }


    private GameEntity getEntity(PointYio touchPoint) {
        for (GameEntity entity : entities) {
            if (entity.bounds.isPointInside(touchPoint)) {
                return entity;
            }
        }
        return null;
    }


    private boolean checkToSelectButtons(PointYio touchPoint) {
        // Picks the first button in list order that is active, touched, owned by no entity or by a
        // human entity, and not being destroyed.
        for (GameButton button : buttons) {
            if (!button.isActive()) continue;
            if (!button.isTouched(touchPoint)) continue;
            if (!((button.gameEntity == null) || button.gameEntity.isHuman()) ) continue;
            if (button.dynamicPosition.isInDestroyState()) continue;

            button.selectionEngineYio.select();
            actionPerformer.perform(button);
            return true;
        }
        return false;
    }


    private void createEntities() {
        entities = new ArrayList<>();
        for (BColorYio bColor : BColorYio.values()) {
            GameEntity entity = new GameEntity(this);
            entity.setbColorYio(bColor);
            entities.add(entity);
        }
        updateEntityPositions();
        createPockets();
        createBetPlaces();
        updateHumanStatuses();
    }


    private void updateHumanStatuses() {
        // Each character of the composition string maps to the entity with the same index; a "c"
        // marks that entity as computer-controlled, and any other character leaves it unchanged.
        // For example, "hccc" turns entities 1 to 3 into AI. The string must not be longer than
        // the entity list.
        for (int i = 0; i < GameRules.playerComposition.length(); i++) {
            String t = GameRules.playerComposition.substring(i, i + 1);
            if (t.equals("c")) {
                entities.get(i).setHuman(false);
            }
        }
    }


    private void createBetPlaces() {
        for (GameEntity entity : entities) {
            entity.createBetPlaces();
        }
    }


    private void createPockets() {
        for (GameEntity entity : entities) {
            entity.createPocket();
        }
    }


    public float getMineralRadius() {
        return GraphicsYio.height * 0.025f;
    }


    public float getCoinRadius() {
        return GraphicsYio.height * 0.025f;
    }


    private void updateEntityPositions() {
        // Needs at least four entities: each gets a corner, a hook at that corner angled toward
        // the screen center (for example, π/4 from the bottom-left), and a line start angle of 0
        // on the left side or π on the right side.
        entities.get(0).setPosition(0, 0).setHook(0, 0, Math.PI / 4).setLineStarter(0);
        entities.get(1).setPosition(0, 1).setHook(0, GraphicsYio.height, 2 * Math.PI - Math.PI / 4).setLineStarter(0);
        entities.get(2).setPosition(1, 1).setHook(GraphicsYio.width, GraphicsYio.height, Math.PI + Math.PI / 4).setLineStarter(Math.PI);
        entities.get(3).setPosition(1, 0).setHook(GraphicsYio.width, 0, Math.PI - Math.PI / 4).setLineStarter(Math.PI);
    }


    public void move() {
        // The timer is incremented first, so stalemate checks see the current tick count.
        matchTimer++;
        moveBeginFactor();
        moveEntities();
        moveMinerals();
        moveButtons();
        moveCoins();
        stateManager.move();
        repeatRemoveButtons.move();
        fuse.move();
        highlighter.move();
    }


    public GameButton getButton(GameEntity entity, ActionType actionType) {
        for (GameButton button : buttons) {
            if (button.gameEntity != entity) continue;
            if (button.actionType != actionType) continue;

            return button;
        }
        return null;
    }


    private void moveBeginFactor() {
        // begin() runs once, on the tick when the factor is still moving and has just reached
        // exactly 1.
        if (!beginFactor.move()) return;
        if (beginFactor.get() != 1) return;

        begin();
    }


    private void begin() {
        returnAllCoinsToPockets();
        // The first turn goes to a uniformly random entity, and then human pockets are hidden.
        stateManager.beginTurn(getRandomEntity());
        for (GameEntity e : entities) {
            if (e.isHuman()) {
                e.pocket.hide();
            }
        }
    }


    public void returnAllCoinsToPockets() {
        for (GameEntity entity : entities) {
            entity.returnAllCoinsToPocket();
        }
    }


    /**
     * Returns the first mineral without an owner, or null if every mineral is owned.
     */
    public Mineral getFreeMineral() {
        for (Mineral mineral : minerals) {
            if (mineral.owner == null) return mineral;
        }
        return null;
    }


    public void returnAllMineralsToLines() {
        for (GameEntity entity : entities) {
            entity.returnAllMineralsToLine();
        }
    }


    public void showInConsole() {
        System.out.println();
        System.out.println("ObjectsLayer.showInConsole");

        for (GameEntity entity : entities) {
            System.out.println("entity = " + entity);
            System.out.println("    entity.getSumMoney() = " + entity.getSumMoney());

            for (Heap heap : entity.coinHeaps) {
                System.out.println("    coinHeap = " + heap);
            }

            for (Heap heap : entity.mineralHeaps) {
                System.out.println("    mineralHeap = " + heap);
            }

            System.out.println("    entity.betPlace = " + entity.betPlace);
            System.out.println("    entity.stealthPlace = " + entity.stealthPlace);
        }

        System.out.println("Center place: " + centerPlace);
    }


    private void moveEntities() {
        for (GameEntity entity : entities) {
            entity.move();
        }
    }


    private void moveCoins() {
        for (Coin coin : coins) {
            coin.move();
        }
    }


    private void moveButtons() {
        for (GameButton button : buttons) {
            button.move();
        }
    }


    public Mineral spawnMineral() {
        // Minerals are not pooled: each call allocates a new one and keeps it in the list. It
        // spawns at the screen center with a size of twice the mineral radius.
        Mineral mineral = new Mineral(this);
        minerals.add(mineral);
        tempPoint.set(GraphicsYio.width / 2, GraphicsYio.height / 2);
        mineral.dynamicPosition.setUpSpawn(tempPoint.x, tempPoint.y, 2 * getMineralRadius());
        return mineral;
    }


    public GameEntity getRandomEntity() {
        // Throws IllegalArgumentException if entities is empty, because nextInt needs a positive
        // bound.
        int index = YioGdxGame.random.nextInt(entities.size());
        return entities.get(index);
    }


    public MineralType getRandomMineralType() {
        MineralType[] types = MineralType.values();
        int index = YioGdxGame.random.nextInt(types.length);
        return types[index];
    }


    private void moveMinerals() {
        for (Mineral mineral : minerals) {
            mineral.move();
        }
    }
}
