/*
 * Models one player's seat: the coins and minerals it owns, laid out in heaps around a hook point,
 * plus a bet place, a stealth place and a cover that animates over the stealth place. Ownership is
 * not stored here. Each rebuild scans the shared coin or mineral list of objectsLayer, keeps the
 * items whose owner is this entity, recycles the old heaps into a pool, makes one heap per
 * distinct value or type and sends each item to its heap. setHook must come before createPocket,
 * setLineStarter and createBetPlaces, because those derive positions from the hook. createPocket
 * must come before the first coin rebuild, because coin heaps are placed using the pocket radius.
 * move() advances all animations each frame and, for non-human entities, the AI.
 */
package yio.tro.companata.game.gameplay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import yio.tro.companata.Yio;
import yio.tro.companata.game.GameRules;
import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.PointYio;
import yio.tro.companata.stuff.RectangleYio;
import yio.tro.companata.stuff.factor_yio.FactorYio;
import yio.tro.companata.stuff.object_pool.ObjectPoolYio;

public class GameEntity {

    /**
     * Shared owner of the global coin and mineral lists, the state manager and the attack-map
     * factory; every rebuild and phase check goes through it.
     */
    ObjectsLayer objectsLayer;
    public BColorYio bColorYio;
    public boolean human;
    public RectangleYio bounds;
    public CircleYio hook;
    public Pocket pocket;
    public ArrayList<Heap> coinHeaps;
    /**
     * Distinct coin values this entity owns, sorted ascending by updateValuesList; makeCoinHeaps
     * creates one heap per entry.
     */
    ArrayList<Integer> values; // values present in pocket
    public CircleYio lineStarter; // place where minerals start
    public ArrayList<Heap> mineralHeaps;
    /**
     * Distinct mineral types this entity owns, in the order they are first met in
     * objectsLayer.minerals.
     */
    ArrayList<MineralType> types; // types present on line
    /**
     * Recycles Heap objects for both coinHeaps and mineralHeaps; removeHeap hands them back here.
     */
    ObjectPoolYio<Heap> poolHeaps;
    /**
     * Scratch point reused by createBetPlaces and makeMineralHeaps, so its value is only
     * meaningful inside one call.
     */
    PointYio tempPoint;
    public boolean passed;
    /**
     * betPlace and stealthPlace are never added to coinHeaps or mineralHeaps, so the clearing
     * loops never return them to the pool.
     */
    public Heap betPlace;
    public Heap stealthPlace;
    /**
     * Animation value that scales the cover radius in moveStealth.
     */
    public FactorYio stealthFactor;
    public CircleYio cover;
    public RectangleYio shelf;
    public FactorYio shelfFactor;
    public ArtificialIntelligence artificialIntelligence;


    public GameEntity(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        bColorYio = null;
        human = true;
        bounds = new RectangleYio();
        hook = new CircleYio();
        pocket = new Pocket(this);
        coinHeaps = new ArrayList<>();
        values = new ArrayList<>();
        lineStarter = new CircleYio();
        mineralHeaps = new ArrayList<>();
        types = new ArrayList<>();
        tempPoint = new PointYio();
        passed = false;
        betPlace = new Heap(objectsLayer);
        stealthPlace = new Heap(objectsLayer);
        stealthFactor = new FactorYio();
        cover = new CircleYio();
        shelf = new RectangleYio();
        shelfFactor = new FactorYio();
        artificialIntelligence = new ArtificialIntelligence(this);

        initPools();
    }


    public void onTurnStarted() {
        returnAllCoinsToPocket();
    }


    /**
     * The bet place starts at the hook and is pushed toward the screen centre by 0.8 times
     * tempPoint.getDistance(). The stealth place sits 2.23 pocket radii from the hook, rotated
     * pi/10 past the hook angle. With height 1000 the pocket radius is 150, so the stealth place
     * is 334.5 away and both places have radius 50.
     */
    void createBetPlaces() {
        CircleYio position = betPlace.position;
        position.center.setBy(hook.center);
        tempPoint.set(GraphicsYio.width / 2, GraphicsYio.height / 2);
        double distance = 0.8 * tempPoint.getDistance();
        position.center.relocateRadial(distance, hook.center.angleTo(tempPoint));
        position.setRadius(GraphicsYio.height * 0.05f);
        betPlace.setGameEntity(this);

        stealthPlace.position.center.setBy(hook.center);
        tempPoint.set(GraphicsYio.width / 2, GraphicsYio.height / 2);
        distance = 2.23 * getPocketRadius();
        stealthPlace.position.center.relocateRadial(distance, hook.angle + Math.PI / 10);
        stealthPlace.position.setRadius(GraphicsYio.height * 0.05f);
        stealthPlace.setGameEntity(this);
    }


    private void initPools() {
        poolHeaps = new ObjectPoolYio<Heap>() {
            @Override
            public Heap makeNewObject() {
                return new Heap(objectsLayer) ;
            }
        };
    }


    public void cancelBet() {
        returnAllCoinsToPocket();
    }


    /**
     * Counts only coins held in coinHeaps; coins that sit in betPlace or stealthPlace are not
     * included.
     */
    public int getSumMoney() {
        int sum = 0;
        for (Heap heap : coinHeaps) {
            for (Coin coin : heap.coins) {
                sum += coin.value;
            }
        }
        return sum;
    }


    /**
     * Returns null when no coin is at or below the limit; because the test is >=, the last coin of
     * equal value wins. With coins 1, 5 and 10 and a limit of 7, the result is the 5.
     */
    public Coin findBiggestCoinUpLimited(int upLimit) {
        Coin result = null;
        for (Heap heap : coinHeaps) {
            for (Coin coin : heap.coins) {
                if (coin.value > upLimit) continue;
                if (result == null || coin.value >= result.value) {
                    result = coin;
                }
            }
        }
        return result;
    }


    /**
     * Mirror of findBiggestCoinUpLimited: the smallest coin not below the limit, or null when
     * every coin is smaller.
     */
    public Coin findSmallestCoinDownLimited(int downLimit) {
        Coin result = null;
        for (Heap heap : coinHeaps) {
            for (Coin coin : heap.coins) {
                if (coin.value < downLimit) continue;
                if (result == null || coin.value <= result.value) {
                    result = coin;
                }
            }
        }
        return result;
    }


    private void updateTypesList() {
        types.clear();
        for (Mineral mineral : objectsLayer.minerals) {
            if (mineral.owner != this) continue;
            if (!types.contains(mineral.type)) {
                types.add(mineral.type);
            }
        }
    }


    /**
     * Heaps are placed 2r apart along lineStarter.angle. After the fourth heap (i == 3), the point
     * steps back one slot, shifts 2r sideways and reverses direction, so heaps five onward form a
     * second row running back under the first. With six types, heaps 4 and 5 land beside heaps 3
     * and 2. Entities in the upper half turn their heaps by pi.
     */
    private void makeMineralHeaps() {
        // make minerals be aligned in a row
        tempPoint.setBy(lineStarter.center);
        double r = 1.8 * objectsLayer.getMineralRadius();
        double directionAngle = lineStarter.angle;
        double a;
        if (hook.center.y > GraphicsYio.height / 2) {
            a = Math.PI;
        } else a = 0;
        for (int i = 0; i < types.size(); i++) {
            MineralType mineralType = types.get(i);
            Heap mineralHeap = getFreshMineralHeap();
            mineralHeap.setExpectedMineralType(mineralType);
            mineralHeap.position.center.setBy(tempPoint);
            mineralHeap.position.setRadius(r);
            tempPoint.relocateRadial(2 * r, directionAngle);
            mineralHeap.position.setAngle(a);

            if (i == 3) {
                tempPoint.relocateRadial(-2 * r, directionAngle);
                tempPoint.relocateRadial(2 * r, a + Math.PI / 2);
                directionAngle += Math.PI;
            }
        }
    }


    /**
     * Heaps fan out on a circle of 1.6 pocket radii around the hook, 0.095*pi apart and centred on
     * the hook angle. The ascending order of values puts the smallest value at the largest angle.
     * With n = 3 the angles are hook+0.095*pi, hook and hook-0.095*pi. With n = 0 nothing is made.
     */
    private void makeCoinHeaps() {
        int n = values.size();
        double r = 1.5 * objectsLayer.getCoinRadius();
        double da = 0.095 * Math.PI;
        double fw = da * (n - 1);
        double a = hook.angle + fw / 2;
        for (int value : values) {
            Heap coinHeap = getFreshCoinHeap();
            coinHeap.setExpectedCoinValue(value);
            coinHeap.position.setBy(hook);
            coinHeap.position.setRadius(r);

            coinHeap.position.center.relocateRadial(1.6 * pocket.position.radius, a);
            a -= da;
        }
    }


    /**
     * Order matters: old heaps are recycled first, types must be known before heaps are laid out,
     * and minerals can only be sent once getMineralHeap can find their heaps.
     */
    public void returnAllMineralsToLine() {
        clearMineralHeaps();
        updateTypesList();
        makeMineralHeaps();
        applyMineralHeaps();
        updateShelf();
    }


    /**
     * With no heaps, the shelf is parked as a 10 by 10 rectangle at (-100, -100). Otherwise it is
     * the bounding box of the heap centres, grown by the first heap's radius. The fade-in restarts
     * only while shelfFactor is at zero.
     */
    private void updateShelf() {
        if (mineralHeaps.size() == 0) {
            shelf.set(-100, -100, 10, 10);
        } else {
            PointYio pos = mineralHeaps.get(0).position.center;
            float minX = pos.x;
            float maxX = pos.x;
            float minY = pos.y;
            float maxY = pos.y;
            for (Heap mineralHeap : mineralHeaps) {
                if (mineralHeap.position.center.x < minX) {
                    minX = mineralHeap.position.center.x;
                }
                if (mineralHeap.position.center.x > maxX) {
                    maxX = mineralHeap.position.center.x;
                }
                if (mineralHeap.position.center.y < minY) {
                    minY = mineralHeap.position.center.y;
                }
                if (mineralHeap.position.center.y > maxY) {
                    maxY = mineralHeap.position.center.y;
                }
            }
            shelf.set(minX, minY, maxX - minX, maxY - minY);
            shelf.increase(mineralHeaps.get(0).position.radius);

            if (shelfFactor.get() == 0 && mineralHeaps.size() > 0) {
                shelfFactor.appear(1, 0.7);
            }
        }
    }


    /**
     * The bet and stealth places are emptied before the rebuild. applyCoinHeaps then sends every
     * owned coin, wherever it lay, to the heap for its value.
     */
    public void returnAllCoinsToPocket() {
        betPlace.clear();
        stealthPlace.clear();

        clearCoinHeaps();
        updateValuesList();
        makeCoinHeaps();
        applyCoinHeaps();
    }


    /**
     * Each owned mineral finds a heap, because the types list was built from the same filtered
     * minerals.
     */
    private void applyMineralHeaps() {
        for (Mineral mineral : objectsLayer.minerals) {
            if (mineral.owner != this) continue;
            Heap mineralHeap = getMineralHeap(mineral.type);
            mineral.sendToHeap(mineralHeap);
        }
    }


    private void applyCoinHeaps() {
        for (Coin coin : objectsLayer.coins) {
            if (coin.owner != this) continue;
            Heap heap = getCoinHeap(coin.value);
            coin.sendToHeap(heap);
        }
    }


    /**
     * Linear search by identity of the type; returns null when this entity owns no mineral of that
     * type.
     */
    public Heap getMineralHeap(MineralType mineralType) {
        for (Heap heap : mineralHeaps) {
            if (heap.expectedMineralType == mineralType) return heap;
        }
        return null;
    }


    public Heap getCoinHeap(int value) {
        for (Heap heap : coinHeaps) {
            if (heap.expectedCoinValue == value) return heap;
        }
        return null;
    }


    /**
     * Returns -1 when there are no coin heaps; otherwise the lowest expected value across them.
     */
    public int getMinimumCoinValue() {
        int min = -1;
        for (Heap heap : coinHeaps) {
            if (min == -1 || heap.expectedCoinValue < min) {
                min = heap.expectedCoinValue;
            }
        }
        return min;
    }


    private void updateValuesList() {
        values.clear();
        for (Coin coin : objectsLayer.coins) {
            if (coin.owner != this) continue;
            if (!values.contains(coin.value)) {
                values.add(coin.value);
            }
        }
        Collections.sort(values);
    }


    /**
     * The pooled heap is registered in coinHeaps and bound to this entity before the caller sets
     * its value and position; getFreshMineralHeap does the same for mineral heaps.
     */
    Heap getFreshCoinHeap() {
        Heap coinHeap = poolHeaps.getNext();
        coinHeaps.add(coinHeap);
        coinHeap.setGameEntity(this);
        return coinHeap;
    }


    Heap getFreshMineralHeap() {
        Heap mineralHeap = poolHeaps.getNext();
        mineralHeaps.add(mineralHeap);
        mineralHeap.setGameEntity(this);
        return mineralHeap;
    }


    /**
     * The heap is dropped from whichever list holds it and returned to the pool for reuse by the
     * next rebuild.
     */
    void removeHeap(Heap heap) {
        coinHeaps.remove(heap);
        mineralHeaps.remove(heap);
        poolHeaps.add(heap);
    }


    /**
     * Index 0 is removed repeatedly, because removeHeap edits the list and a for-each loop over it
     * would break.
     */
    private void clearMineralHeaps() {
        while (mineralHeaps.size() > 0) {
            removeHeap(mineralHeaps.get(0));
        }
    }


    private void clearCoinHeaps() {
        while (coinHeaps.size() > 0) {
            removeHeap(coinHeaps.get(0));
        }
    }


    /**
     * Per-frame update; the AI runs after pocket, heaps, cover and shelf have advanced.
     */
    void move() {
        pocket.move();
        moveHeaps();
        moveStealth();
        shelfFactor.move();

        moveAi();
    }


    private void moveAi() {
        if (human) return;

        artificialIntelligence.move();
    }


    /**
     * The cover is repositioned only on frames when stealthFactor.move() reports a change. Its
     * radius is 1.2 times the factor times the stealth place radius, so at a factor of 1 and
     * radius 50 it is 60.
     */
    private void moveStealth() {
        if (stealthFactor.move()) {
            cover.setBy(stealthPlace.position);
            cover.setRadius(1.2 * stealthFactor.get() * stealthPlace.position.radius);
        }
    }


    public void showCover() {
        stealthFactor.appear(3, 1);
    }


    public void hideCover() {
        stealthFactor.destroy(1, 1);
    }


    private void moveHeaps() {
        for (Heap coinHeap : coinHeaps) {
            coinHeap.move();
        }

        for (Heap mineralHeap : mineralHeaps) {
            mineralHeap.move();
        }

        betPlace.move();
        stealthPlace.move();
    }


    /**
     * Outside the defense phase any entity may reset its coins here. During defense, only the
     * entity that is stateManager.currentTarget may do so; touches from the others do nothing.
     */
    public void onTouchedStealthPlace() {
        if (!objectsLayer.stateManager.isInPhase(Phase.defense)
            || this == objectsLayer.stateManager.currentTarget) {
            returnAllCoinsToPocket();
            objectsLayer.hideAllTemporaryButtons();
        }
    }


    /**
     * Checked in priority order: the stealth place if it is closest (always reported as selected),
     * then pocket shortcuts while the pocket is more than 95% shown, then a hit test against the
     * closest heap.
     */
    public boolean onTouch(PointYio touchPoint) {
        boolean selected = true;
        Heap closestHeap = findClosestHeap(touchPoint);
        if (closestHeap == stealthPlace) {
            onTouchedStealthPlace();
        } else if (pocket.appearFactor.get() > 0.95) {
            selected = checkForPocketTouch(touchPoint);
        } else {
            // A touch counts if it lands within 1.1 heap radii of the closest heap, if there is one.
            if (closestHeap == null || closestHeap.position.center.distanceTo(touchPoint) > 1.1f * closestHeap.position.radius) {
                selected = false;
            } else {
                closestHeap.selectionEngineYio.select();
                closestHeap.onTouched();
            }
        }
        return selected;
    }


    /**
     * Expects pocket.shortcuts to hold at least one entry, because the closest shortcut is
     * dereferenced without a null check. A hit selects the shortcut and touches the coin heap of
     * the same value, if one exists.
     */
    public boolean checkForPocketTouch(PointYio touchPoint) {
        Shortcut closestShortcut = findClosestShortcut(touchPoint);
        if (closestShortcut.position.center.distanceTo(touchPoint) > 1.1f * closestShortcut.position.radius) {
            return false;
        } else {
            closestShortcut.selectionEngineYio.select();
            Heap coinHeap = getCoinHeap(closestShortcut.value);
            if (coinHeap != null) {
                coinHeap.onTouched();
            }
            return true;
        }
    }


    public boolean satisfiesWinningConditions() {
        return getCurrentNumberOfQuartets() >= GameRules.targetQuartetsQuantity;
    }


    /**
     * Only heaps holding exactly four minerals count, so a heap of five counts as none.
     */
    public int getCurrentNumberOfQuartets() {
        int c = 0;
        for (Heap mineralHeap : mineralHeaps) {
            if (mineralHeap.minerals.size() == 4) {
                c++;
            }
        }
        return c;
    }


    private Shortcut findClosestShortcut(PointYio pointYio) {
        Shortcut result = null;
        float minDistance = 0;
        for (Shortcut shortcut : pocket.shortcuts) {
            float currentDistance = shortcut.position.center.distanceTo(pointYio);
            if (result == null || currentDistance < minDistance) {
                result = shortcut;
                minDistance = currentDistance;
            }
        }
        return result;
    }


    /**
     * Coin heaps are checked before mineral heaps, and ties keep the earlier heap. The stealth
     * place competes only in the attack and defense phases, and betPlace is never returned. The
     * result is null when nothing qualifies.
     */
    public Heap findClosestHeap(PointYio pointYio) {
        Heap bestHeap = null;
        float minDistance = 0;
        for (Heap coinHeap : coinHeaps) {
            float currentDistance = coinHeap.position.center.distanceTo(pointYio);
            if (bestHeap == null || currentDistance < minDistance) {
                bestHeap = coinHeap;
                minDistance = currentDistance;
            }
        }

        for (Heap mineralHeap : mineralHeaps) {
            float currentDistance = mineralHeap.position.center.distanceTo(pointYio);
            if (bestHeap == null || currentDistance < minDistance) {
                bestHeap = mineralHeap;
                minDistance = currentDistance;
            }
        }

        if (objectsLayer.stateManager.isInPhase(Phase.attack) || objectsLayer.stateManager.isInPhase(Phase.defense)) {
            float currentDistance = stealthPlace.position.center.distanceTo(pointYio);
            if (bestHeap == null || currentDistance < minDistance) {
                bestHeap = stealthPlace;
            }
        }

        return bestHeap;
    }


    /**
     * The line starts 2.2 pocket radii from the hook along angle a (330 when height is 1000), then
     * moves two mineral radii vertically toward the screen's horizontal midline.
     */
    GameEntity setLineStarter(double a) {
        lineStarter.center.setBy(hook.center);
        lineStarter.setAngle(a);
        lineStarter.center.relocateRadial(2.2 * getPocketRadius(), a);

        if (lineStarter.center.y < GraphicsYio.height / 2) {
            lineStarter.center.y += objectsLayer.getMineralRadius() * 2;
        } else {
            lineStarter.center.y -= objectsLayer.getMineralRadius() * 2;
        }
        return this;
    }


    /**
     * The pocket centre lies r*sqrt(2) from the hook along the hook angle (about 212 for r = 150).
     * The pocket's own angle is turned back by pi/4 relative to it.
     */
    void createPocket() {
        float r = getPocketRadius();
        pocket.position.set(hook.center.x, hook.center.y, r);
        pocket.position.center.relocateRadial(r * Math.sqrt(2), hook.angle);
        pocket.setAngle(hook.angle);
        pocket.position.setAngle(hook.angle - Math.PI / 4);
        pocket.createShortcuts();
    }


    /**
     * Sized from screen height only, so the layout keeps its proportions across widths.
     */
    float getPocketRadius() {
        return 0.15f * GraphicsYio.height;
    }


    public void setbColorYio(BColorYio bColorYio) {
        this.bColorYio = bColorYio;
    }


    public boolean isCurrent() {
        return objectsLayer.stateManager.currentEntity == this;
    }


    /**
     * Greedy fill. First it picks the biggest coin not above the remaining amount; if there is
     * none, it takes the smallest coin above it, which overshoots. Coins 10, 5, 1, 1 with target
     * 12 give 10, 1, 1. Coins 5, 5 with target 3 give a single 5. The entry check refuses targets
     * that pocket money plus the heap cannot reach.
     */
    public void sendMoneyToHeap(Heap heap, int targetValue) {
        int sumMoney = getSumMoney();
        if (sumMoney + heap.getSumValue() < targetValue) {
            System.out.println("GameEntity.sendMoneyToHeap(): problem");
            Yio.printStackTrace();
            return;
        }

        while (heap.getSumValue() < targetValue) {
            int valueLeft = targetValue - heap.getSumValue();
            Coin coin = findBiggestCoinUpLimited(valueLeft);
            if (coin != null && coin.value != 0) {
                coin.sendToHeap(heap);
                checkToManuallySelectPocketButton(coin.value);
            } else {
                coin = findSmallestCoinDownLimited(valueLeft);
                if (coin.value != 0) {
                    coin.sendToHeap(heap);
                    checkToManuallySelectPocketButton(coin.value);
                }
            }
        }
    }


    /**
     * Highlights the matching pocket shortcut only while the pocket is in its appear state.
     */
    public void checkToManuallySelectPocketButton(int value) {
        if (pocket.appearFactor.isInAppearState()) {
            Shortcut shortcut = pocket.getShortcut(value);
            if (shortcut != null) {
                shortcut.selectionEngineYio.select();
            }
        }
    }


    /**
     * Moves the last mineral of that type's heap to the bet place; the heap must exist and be
     * non-empty.
     */
    public void placeMineralOnBet(MineralType mineralType) {
        Heap mineralHeap = getMineralHeap(mineralType);
        Mineral mineral = mineralHeap.minerals.get(mineralHeap.minerals.size() - 1);
        mineral.sendToHeap(betPlace);
    }


    public boolean hasAtLeastOneCoin() {
        for (Heap coinHeap : coinHeaps) {
            if (coinHeap.coins.size() != 0) return true;
        }
        return false;
    }


    public GameEntity setHook(double x, double y, double a) {
        hook.center.set(x, y);
        hook.setAngle(a);
        return this;
    }


    /**
     * x and y pick a half-screen cell. For example, (1, 0) gives bounds starting at width/2
     * horizontally and 0 vertically.
     */
    public GameEntity setPosition(int x, int y) {
        bounds.width = GraphicsYio.width / 2;
        bounds.height = GraphicsYio.height / 2;
        bounds.x = x * bounds.width;
        bounds.y = y * bounds.height;
        return this;
    }


    public boolean isHuman() {
        return human;
    }


    /**
     * False at once without coins. Otherwise gbFactory rebuilds its attack map for this entity,
     * and the result is true if any entry lists at least one mineral type.
     */
    public boolean canAttack() {
        if (!hasAtLeastOneCoin()) return false;

        objectsLayer.gbFactory.updateAttackMap(this);

        Iterator<Map.Entry<GameEntity, ArrayList<MineralType>>> iterator = objectsLayer.gbFactory.attackMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<GameEntity, ArrayList<MineralType>> entry = iterator.next();
            ArrayList<MineralType> list = entry.getValue();
            if (list.size() > 0) return true;
        }

        return false;
    }


    @Override
    public String toString() {
        return "[GameEntity: " + bColorYio + "]";
    }


    public void setHuman(boolean human) {
        this.human = human;
    }
}
