/*
 * Debug helpers that change the running match directly: they hand out minerals, reorder or print
 * the deck, toggle simulation speed and return coins or minerals. Apart from setup, debugActions
 * is the only public entry, and it calls the bank's fish-spawn handler. The objects layer is read
 * from the game controller in updateReferences, not in the constructor, so that call must come
 * before any action.
 */
package yio.tro.companata.game;

import yio.tro.companata.YioGdxGame;
import yio.tro.companata.game.gameplay.GameEntity;
import yio.tro.companata.game.gameplay.Mineral;
import yio.tro.companata.game.gameplay.MineralType;
import yio.tro.companata.game.gameplay.ObjectsLayer;
import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.stuff.PointYio;

public class DebugActionsController {

    private final YioGdxGame yioGdxGame;
    private final MenuControllerYio menuControllerYio;
    private ObjectsLayer objectsLayer;
    GameController gameController;
    PointYio tempPoint;


    public DebugActionsController(GameController gameController) {
        this.gameController = gameController;

        yioGdxGame = gameController.yioGdxGame;
        menuControllerYio = yioGdxGame.menuControllerYio;

        tempPoint = new PointYio();
    }


    /**
     * Copies the current layer reference; the actions use this copy, so it goes stale if the
     * controller's field is reassigned without calling this again.
     */
    public void updateReferences() {
        objectsLayer = gameController.objectsLayer;
    }


    public void debugActions() {
        objectsLayer.bank.onFishSpawned();
    }


    /**
     * Toggles between 4 and 1: a speed of 4 becomes 1, and any other value, such as 1 or 2,
     * becomes 4.
     */
    private void doChangeSpeed() {
        if (GameRules.simulationSpeed == 4) {
            GameRules.simulationSpeed = 1;
        } else {
            GameRules.simulationSpeed = 4;
        }
    }


    /**
     * Does nothing on an empty deck; otherwise it pops a mineral type into a newly spawned
     * mineral, gives that mineral to the current entity and lines up the entity's minerals again.
     */
    private void doGiveTopMineralFromDeck() {
        if (objectsLayer.deckManager.isEmpty()) return;

        Mineral mineral = objectsLayer.spawnMineral();
        mineral.setType(objectsLayer.deckManager.pop());
        mineral.setOwner(objectsLayer.stateManager.currentEntity);
        objectsLayer.stateManager.currentEntity.returnAllMineralsToLine();
    }


    /**
     * Gives five minerals to the current entity and three each to the next three entities in turn
     * order, reached by chained getNextEntity calls.
     */
    private void doPrepareSituationForAttackMove() {
        GameEntity currentEntity = objectsLayer.stateManager.currentEntity;
        giveMultipleMineralsToEntity(currentEntity, new MineralType[]{MineralType.apple, MineralType.apple, MineralType.orange,
                MineralType.banana, MineralType.carrot});

        GameEntity nextEntityA = objectsLayer.stateManager.getNextEntity(currentEntity);
        giveMultipleMineralsToEntity(nextEntityA, new MineralType[]{MineralType.apple, MineralType.banana, MineralType.banana});

        GameEntity nextEntityB = objectsLayer.stateManager.getNextEntity(nextEntityA);
        giveMultipleMineralsToEntity(nextEntityB, new MineralType[]{MineralType.orange, MineralType.orange, MineralType.orange});

        GameEntity nextEntityC = objectsLayer.stateManager.getNextEntity(nextEntityB);
        giveMultipleMineralsToEntity(nextEntityC, new MineralType[]{MineralType.carrot, MineralType.carrot, MineralType.apple});
    }


    private void giveMultipleMineralsToEntity(GameEntity gameEntity, MineralType[] mineralTypes) {
        for (MineralType mineralType : mineralTypes) {
            giveMineralToEntity(gameEntity, mineralType);
        }
    }


    /**
     * Each call spawns one mineral, so n types give n new minerals, and the owner's minerals are
     * lined up again after every one.
     */
    private void giveMineralToEntity(GameEntity gameEntity, MineralType mineralType) {
        Mineral mineral = objectsLayer.spawnMineral();
        mineral.setType(mineralType);
        mineral.setOwner(gameEntity);
        gameEntity.returnAllMineralsToLine();
    }


    /**
     * Needs at least two cards and swaps the first fish with the last index. For a deck of 5 with
     * a fish at index 1, indices 1 and 4 are exchanged; with no fish, nothing changes.
     */
    private void doMoveFishToTopOfTheDeck() {
        if (objectsLayer.deckManager.deck.size() < 2) return;

        int indexOfFishInDeck = getIndexOfFishInDeck();
        if (indexOfFishInDeck == -1) return;

        objectsLayer.deckManager.swap(indexOfFishInDeck, objectsLayer.deckManager.deck.size() - 1);

        System.out.println("Fish swapped to be on top");
    }


    /**
     * Returns the lowest index that holds a fish, or -1 when there is none.
     */
    private int getIndexOfFishInDeck() {
        for (int i = 0; i < objectsLayer.deckManager.deck.size(); i++) {
            MineralType mineralType = objectsLayer.deckManager.deck.get(i);
            if (mineralType != MineralType.fish) continue;
            return i;
        }

        return -1;
    }


    private void doShowDeckInConsole() {
        System.out.println();
        System.out.println("DebugActionsController.doShowDeckInConsole");

        for (MineralType mineralType : objectsLayer.deckManager.deck) {
            System.out.println("- " + mineralType);
        }
    }


    private void doReturnAllCoins() {
        objectsLayer.returnAllCoinsToPockets();
    }


    /**
     * With probability 0.7, spawns a mineral of random type and gives it to an entity that already
     * owns that type, or else to a random entity; otherwise it returns all minerals to their
     * lines.
     */
    private void doCheckMinerals() {
        if (YioGdxGame.random.nextDouble() < 0.7) {
            Mineral mineral = objectsLayer.spawnMineral();
            mineral.setType(objectsLayer.getRandomMineralType());
            GameEntity randomEntity = getRandomEntity(mineral.type);
            mineral.setOwner(randomEntity);
        } else {
            objectsLayer.returnAllMineralsToLines();
        }
    }


    private GameEntity getRandomEntity(MineralType type) {
        Mineral mineral = findMineral(type);

        if (mineral == null) {
            return objectsLayer.getRandomEntity();
        } else {
            return mineral.owner;
        }
    }


    /**
     * Minerals without an owner are skipped, so an unowned mineral of the type does not count as a
     * match.
     */
    private Mineral findMineral(MineralType type) {
        for (Mineral mineral : objectsLayer.minerals) {
            if (mineral.owner == null) continue;
            if (mineral.type == type) return mineral;
        }

        return null;
    }

}
