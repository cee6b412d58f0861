/*
 * Builds the on-screen buttons for each step of a turn and places them around player entities.
 * Nearly every method ends in the five-argument createButton, which takes a button from
 * objectsLayer and positions it radially from the entity's hook. For attacks, attackMap stores,
 * for each entity, the distinct mineral types it shares with the current entity's heaps;
 * createAttackTargetButtons rebuilds this map before it reads it. tempPoint is one shared scratch
 * point, so each call overwrites it.
 */
package yio.tro.companata.game.gameplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.PointYio;

public class GbFactory {

    ObjectsLayer objectsLayer;
    PointYio tempPoint;
    /**
     * Keys are filled once, in the constructor, from objectsLayer.entities, so the entity list
     * must be complete before the factory is built; updateAttackMap only empties the lists and
     * never adds keys.
     */
    HashMap<GameEntity, ArrayList<MineralType>> attackMap;


    public GbFactory(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        tempPoint = new PointYio();
        attackMap = new HashMap<>();
        for (GameEntity entity : objectsLayer.entities) {
            attackMap.put(entity, new ArrayList<MineralType>());
        }
    }


    public void createConfirmDefenseButton() {
        createButton(objectsLayer.stateManager.currentTarget, ActionType.confirm_defense, -Math.PI * 0.06f);
    }


    public void createConfirmAttackButton() {
        createButton(objectsLayer.stateManager.currentEntity, ActionType.confirm_attack, -Math.PI * 0.06f);
    }


    /**
     * Takes the three entities that follow the current one by successive getNextEntity calls and
     * fans their buttons at +0.1π, 0 and -0.1π around the hook direction. A smaller undo button
     * sits closer, at 0.8 pocket radii.
     */
    public void createAttackTargetButtons() {
        GameEntity currentEntity = objectsLayer.stateManager.currentEntity;

        updateAttackMap(objectsLayer.stateManager.currentEntity);

        // The map must be rebuilt before this point, because createAttackButtonsForSingleEntity
        // reads it.
        GameEntity e1 = objectsLayer.stateManager.getNextEntity(currentEntity);
        GameEntity e2 = objectsLayer.stateManager.getNextEntity(e1);
        GameEntity e3 = objectsLayer.stateManager.getNextEntity(e2);

        createAttackButtonsForSingleEntity(e1, Math.PI * 0.1f);
        createAttackButtonsForSingleEntity(e2, 0);
        createAttackButtonsForSingleEntity(e3, -Math.PI * 0.1f);

        createButton(objectsLayer.stateManager.currentEntity, ActionType.undo_attack, 0.8, 0, 0.04f * GraphicsYio.height);
    }


    public boolean canCurrentEntityAttack() {
        GameEntity currentEntity = objectsLayer.stateManager.currentEntity;
        return currentEntity.canAttack();
    }


    /**
     * Each shared mineral type gets one pick_attack button, stacked outward along the same angle:
     * for i = 0, 1, 2 the distance is 2.3, 3.0 and 3.7 pocket radii. An entity with no shared
     * types gets no buttons.
     */
    private void createAttackButtonsForSingleEntity(GameEntity targetEntity, double da) {
        ArrayList<MineralType> mineralTypes = attackMap.get(targetEntity);
        GameButton button;
        for (int i = 0; i < mineralTypes.size(); i++) {
            button = createButton(objectsLayer.stateManager.currentEntity, ActionType.pick_attack, 2.3 + i * 0.7, da, 0.05f * GraphicsYio.height);
            button.setMineralType(mineralTypes.get(i));
            button.setTargetEntity(targetEntity);
        }
    }


    /**
     * Lists are cleared in place so that every key stays present. Then each pair made of one of
     * our heaps and one of the candidate's heaps with the same expected type records that type for
     * the candidate.
     */
    void updateAttackMap(GameEntity currentEntity) {
        for (Map.Entry<GameEntity, ArrayList<MineralType>> entry : attackMap.entrySet()) {
            ArrayList<MineralType> mineralTypes = entry.getValue();
            mineralTypes.clear();
        }
        for (GameEntity candidateGameEntity : objectsLayer.entities) {
            if (candidateGameEntity == currentEntity) continue;
            for (Heap myHeap : currentEntity.mineralHeaps) {
                for (Heap hisHeap : candidateGameEntity.mineralHeaps) {
                    if (myHeap.expectedMineralType != hisHeap.expectedMineralType) continue;
                    onAttackPossibilityFound(candidateGameEntity, hisHeap.expectedMineralType);
                }
            }
        }
    }


    /**
     * The linear scan keeps each list free of duplicates and in order of first discovery, and that
     * order sets the stacking order of the buttons.
     */
    private void onAttackPossibilityFound(GameEntity gameEntity, MineralType mineralType) {
        ArrayList<MineralType> mineralTypes = attackMap.get(gameEntity);
        for (MineralType mt : mineralTypes) {
            if (mt == mineralType) return;
        }
        mineralTypes.add(mineralType);
    }


    /**
     * Uses the default placement: 2.3 pocket radii out from the hook, with a button radius of 5%
     * of screen height.
     */
    private GameButton createButton(GameEntity gameEntity, ActionType actionType, double da) {
        return createButton(gameEntity, actionType, 2.3, da, 0.05f * GraphicsYio.height);
    }


    /**
     * Starts at the hook center and moves dPercentage × pocket radius along hook angle + da. For
     * example, dPercentage 2.3 and a pocket radius of 0.1 put the button 0.23 away from the
     * center. The view is rotated to hook angle − π/2, so the button lines up across the hook
     * direction.
     */
    private GameButton createButton(GameEntity gameEntity, ActionType actionType, double dPercentage, double da, double r) {
        GameButton button = getFreshButton();
        button.setActionType(actionType);
        button.setGameEntity(gameEntity);
        tempPoint.setBy(gameEntity.hook.center);
        tempPoint.relocateRadial(gameEntity.pocket.position.radius * dPercentage, gameEntity.hook.angle + da);
        button.dynamicPosition.setUpSpawn(tempPoint.x, tempPoint.y, r);
        button.dynamicPosition.viewPosition.setAngle(gameEntity.hook.angle - Math.PI / 2);
        return button;
    }


    /**
     * Both of these pairs are mirrored at ±0.06π, so the two choices sit side by side.
     */
    public void createDecideAuctionButtons() {
        createButton(objectsLayer.stateManager.currentEntity, ActionType.auction_let_go, -Math.PI * 0.06f);
        createButton(objectsLayer.stateManager.currentEntity, ActionType.auction_buy, Math.PI * 0.06f);
    }


    public void createChooseActionButtons() {
        createButton(objectsLayer.stateManager.currentEntity, ActionType.do_spawn_mineral, -Math.PI * 0.06f);
        createButton(objectsLayer.stateManager.currentEntity, ActionType.do_attack, Math.PI * 0.06f);
    }


    public void createNopeButton(GameEntity gameEntity) {
        createButton(gameEntity, ActionType.nope, 2.3, 0, 0.04f * GraphicsYio.height);
    }


    /**
     * Each entity except the current one gets a pass button straight out from its hook (offset 0).
     */
    public void createAuctionButtons() {
        for (GameEntity entity : objectsLayer.entities) {
            if (entity == objectsLayer.stateManager.currentEntity) continue;
            createButton(entity, ActionType.pass, 0);
        }
    }


    /**
     * After setUpSpawn, previousPosition is overwritten with the hook center and radius 0. The
     * spawn point is 1.5 r out from the hook center along the hook angle.
     */
    public void createInitialButtons() {
        GameButton gameButton;
        for (GameEntity gameEntity : objectsLayer.entities) {
            gameButton = getFreshButton();
            gameButton.setActionType(ActionType.view_secret_info);
            gameButton.setGameEntity(gameEntity);

            CircleYio hook = gameEntity.hook;

            float r = 0.03f * GraphicsYio.height;

            tempPoint.set(hook.center.x, hook.center.y);
            tempPoint.relocateRadial(1.5f * r, hook.angle);

            gameButton.dynamicPosition.setUpSpawn(tempPoint.x, tempPoint.y, r);
            gameButton.dynamicPosition.previousPosition.set(hook.center.x, hook.center.y, 0);
            gameButton.dynamicPosition.viewPosition.setAngle(hook.angle - Math.PI / 2);
        }
    }


    private GameButton getFreshButton() {
        return objectsLayer.getFreshButton();
    }
}
