/*
 * Plays one game entity by pressing the same buttons a person would, through ActionPerformer. A
 * RepeatYio calls decide at a fixed interval for each instance. decide first handles the auction,
 * attack and defense phases, and outside them picks between starting an auction, attacking and
 * settling an auction. Its choices come from linear formulas that use numeric parameter arrays.
 * mutate, copyFrom and the string and array converters treat those arrays as one flat gene in a
 * fixed order.
 */
package yio.tro.companata.game.gameplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import yio.tro.companata.Yio;
import yio.tro.companata.YioGdxGame;
import yio.tro.companata.game.GameRules;
import yio.tro.companata.stuff.RepeatYio;

public class ArtificialIntelligence {

    GameEntity gameEntity;
    RepeatYio<ArtificialIntelligence> repeatDecide;
    /**
     * In the gene these arrays appear in this order: auction 6, buy 6, aggression 2, attack stake
     * 2, defense stake 2, for 18 values in all.
     */
    double[] auctionParams, buyParams, aggressionParams, attackStakeParams, defenseStakeParams; // parameters control processes in AI
    /**
     * Scratch list that findEntityToAttack reuses, so each call clears it first.
     */
    ArrayList<GameEntity> tempList;


    public ArtificialIntelligence(GameEntity gameEntity) {
        this.gameEntity = gameEntity;
        tempList = new ArrayList<>();
        initRepeats();
        createParams();
    }


    private void createParams() {
        // desire estimation for an auction mineral
        auctionParams = new double[6];
        auctionParams[0] = 0.45; // make more desire when having same minerals already
        auctionParams[1] = 0.6;
        auctionParams[2] = -0.3;
        auctionParams[3] = -0.1;
        auctionParams[4] = 1;
        auctionParams[5] = -0.1;

        buyParams = new double[6];
        buyParams[0] = 0;
        buyParams[1] = -0.2;
        buyParams[2] = 0;
        buyParams[3] = 0.15;
        buyParams[4] = 0.5; // importance of near quartet
        buyParams[5] = 0;

        aggressionParams = new double[2];
        aggressionParams[0] = 0.4; // slope
        aggressionParams[1] = 0.2; // cut

        attackStakeParams = new double[2];
        attackStakeParams[0] = 0.4;
        attackStakeParams[1] = 0.2;

        defenseStakeParams = new double[attackStakeParams.length];
        defenseStakeParams[0] = attackStakeParams[0];
        defenseStakeParams[1] = attackStakeParams[1];

        // This call runs last, so its 18 values replace all the literals above. Mapped in gene
        // order, it gives aggressionParams 0.48 and 0.32, and attackStakeParams 0.3 and 0.0.
        loadGeneFromString("[0.47, 0.48, 0.31, 0.37, 1.0, 0.2, -0.04, -0.35, -0.1, 0.27, 0.38, 0.26, 0.48, 0.32, 0.3, 0.0, 0.25, 0.01]");
    }


    private void initRepeats() {
        // Each instance draws its own interval from 80 to 100 inclusive.
        repeatDecide = new RepeatYio<ArtificialIntelligence>(this, 80+YioGdxGame.random.nextInt(21)) {
            @Override
            public void performAction() {
                parent.decide();
            }
        };
    }


    void decide() {
        // Any handled phase takes up the whole tick, so the turn choices run only outside those
        // phases.
        if (checkForPhases()) return;
        checkForChoices();
    }


    private void checkForChoices() {
        if (checkForBeginTurnChoice()) return;
        if (checkForAfterAuctionChoice()) return;
        if (checkForAttackChoice()) return;
    }


    /**
     * Picks the mineral type with the largest own heap, then a random entity that can be attacked
     * for it, then presses the matching target button.
     */
    private boolean checkForAttackChoice() {
        if (!isButtonActive(ActionType.pick_attack)) return false;
        MineralType bestAttackChoice = findBestAttackChoice();
        GameEntity targetEntity = findEntityToAttack(bestAttackChoice);
        GameButton attackButton = findAttackButton(targetEntity, bestAttackChoice);
        pressButton(attackButton);
        return true;
    }


    private GameEntity findEntityToAttack(MineralType bestAttackChoice) {
        tempList.clear();
        HashMap<GameEntity, ArrayList<MineralType>> attackMap = getObjectsLayer().gbFactory.attackMap;
        for (Map.Entry<GameEntity, ArrayList<MineralType>> entry : attackMap.entrySet()) {
            GameEntity entity = entry.getKey();
            ArrayList<MineralType> types = entry.getValue();
            if (types.contains(bestAttackChoice)) {
                tempList.add(entity);
            }
        }
        // findBestAttackChoice rebuilt the same attack map just before, so the chosen type appears
        // in at least one entry.
        return tempList.get(YioGdxGame.random.nextInt(tempList.size()));
    }


    /**
     * Settles an auction the AI lost. The price limit here is desire times 8, while bidding uses
     * times 10.
     */
    private boolean checkForAfterAuctionChoice() {
        if (!isButtonActive(ActionType.auction_let_go)) return false;
        double desire = estimateDesireForAuctionMineral();
        int maxPrice = (int) (desire * 8);
        double buyUrge = estimateBuyUrge();
        int sumValue = getStateManager().currentWinner.betPlace.getSumValue();
        if (gameEntity.getSumMoney() < sumValue) {
            pressButton(ActionType.auction_let_go);
        } else {
            // Lets the mineral go only when the price is above the limit, a random draw does not
            // beat the buy urge, and the mineral would not complete a quartet that wins the game.
            if (sumValue > maxPrice && !(YioGdxGame.random.nextDouble() < buyUrge) && !isSuperImportantToGetThisMineral(getAuctionMineral().type)) {
                pressButton(ActionType.auction_let_go);
            } else {
                pressButton(ActionType.auction_buy);
            }
        }
        return true;
    }


    /**
     * With the loaded gene, v starts at 0, so the first step adds 0.27 per mineral heap. For
     * example, one heap and a target of 2 quartets give 0.27 + (0.38*0.27 + 0.26)*2 ≈ 0.995. The
     * emission term adds nothing while emissionIndex is 1. The result is then clamped to the range
     * 0 to 1.
     */
    private double estimateBuyUrge() {
        double v = 0;

        v += (buyParams[2] * v + buyParams[3]) * gameEntity.mineralHeaps.size();

        // check for importance of near quartet
        v += (buyParams[4] * v + buyParams[5]) * GameRules.targetQuartetsQuantity;

        v += (buyParams[0] * v + buyParams[1]) * (getObjectsLayer().bank.emissionIndex - 1);

        if (v < 0) v = 0;
        if (v > 1) v = 1;

        return v;
    }


    private boolean checkForBeginTurnChoice() {
        if (!isButtonActive(ActionType.do_spawn_mineral)) return false;

        // Starts an auction when the entity cannot attack. It attacks when the deck is empty,
        // because starting an auction then does nothing.
        if (!gameEntity.canAttack()) {
            pressButton(ActionType.do_spawn_mineral);
        } else {
            if (getObjectsLayer().deckManager.isEmpty()) {
                pressButton(ActionType.do_attack);
            } else {
                MineralType bestAttackChoice = findBestAttackChoice();
                double attackDesire = estimateAttackDesire(bestAttackChoice);
                if (YioGdxGame.random.nextDouble() < attackDesire) {
                    pressButton(ActionType.do_attack);
                } else {
                    pressButton(ActionType.do_spawn_mineral);
                }
            }
        }

        return true;
    }


    /**
     * Attack chance is 0.32 per mineral held in the best heap: 2 minerals give 0.64, and 4 give
     * 1.28, clamped to 1.
     */
    private double estimateAttackDesire(MineralType bestAttackChoice) {
        double v = 0;

        // desirable minerals mass
        Heap mineralHeap = gameEntity.getMineralHeap(bestAttackChoice);
        ArrayList<Mineral> minerals = mineralHeap.minerals;
        v += (aggressionParams[0] * v + aggressionParams[1]) * minerals.size();

        if (v < 0) v = 0;
        if (v > 1) v = 1;

        return v;
    }


    private double getWealth() {
        return gameEntity.getSumMoney() / getObjectsLayer().getOverallMoneyOnTable() * 4.0;
    }


    /**
     * Rebuilds the attack map for this entity, then keeps the type whose own heap is strictly
     * largest. On a tie the first type found in the HashMap's order wins. The result is null when
     * the map is empty.
     */
    private MineralType findBestAttackChoice() {
        getObjectsLayer().gbFactory.updateAttackMap(gameEntity);
        HashMap<GameEntity, ArrayList<MineralType>> attackMap = getObjectsLayer().gbFactory.attackMap;
        MineralType bestVariant = null;
        int valueOfTheBestVariant = 0;
        for (Map.Entry<GameEntity, ArrayList<MineralType>> entry : attackMap.entrySet()) {
            ArrayList<MineralType> types = entry.getValue();
            for (MineralType mineralType : types) {
                Heap mineralHeap = gameEntity.getMineralHeap(mineralType);
                int value = mineralHeap.minerals.size();
                if (bestVariant != null && value <= valueOfTheBestVariant) continue;
                bestVariant = mineralType;
                valueOfTheBestVariant = value;
            }
        }
        return bestVariant;
    }


    private boolean isButtonActive(ActionType actionType) {
        return getButton(actionType) != null;
    }


    private GameButton findAttackButton(GameEntity targetEntity, MineralType mineralType) {
        // Uses the same filters as getButton but matches on target and mineral type instead of
        // action type.
        for (GameButton button : getObjectsLayer().buttons) {
            if (button.gameEntity != gameEntity) continue;
            if (button.mineralType != mineralType) continue;
            if (button.targetEntity != targetEntity) continue;
            if (!button.isAlive()) continue;
            if (button.deathFactor.isInAppearState()) continue;
            if (button.dynamicPosition.relocationFactor.get() < 1) continue;
            return button;
        }
        return null;
    }


    private void pressButton(ActionType actionType) {
        pressButton(getButton(actionType));
    }


    /**
     * Selects the button for its visual feedback, then runs the same handler a person's press
     * would trigger.
     */
    private void pressButton(GameButton gameButton) {
        gameButton.selectionEngineYio.select();
        getObjectsLayer().actionPerformer.perform(gameButton);
    }


    /**
     * Returns only a live button of this entity that has finished appearing and moving into place,
     * or null. Because of this, isButtonActive is false while a button is still animating.
     */
    private GameButton getButton(ActionType actionType) {
        for (GameButton button : getObjectsLayer().buttons) {
            if (button.gameEntity != gameEntity) continue;
            if (button.actionType != actionType) continue;
            if (!button.isAlive()) continue;
            if (button.deathFactor.isInAppearState()) continue;
            if (button.dynamicPosition.relocationFactor.get() < 1) continue;
            return button;
        }
        return null;
    }


    boolean checkForPhases() {
        switch (getStateManager().currentPhase) {
            default:
                return false;
            // The comparison phase consumes the tick without any action.
            case comparison:
                return true;
            case defense:
                applyPhaseDefense();
                return true;
            case attack:
                applyPhaseAttack();
                return true;
            case auction:
                applyPhaseAuction();
                return true;
        }
    }


    private void applyPhaseAuction() {
        if (gameEntity.isCurrent()) return;
        if (gameEntity.passed) return;

        double desire = estimateDesireForAuctionMineral();

        // Example: desire 2.2 gives 22, and the random factor from 0.85 to 1.15 then truncates
        // that to between 18 and 25.
        int maxPrice = (int) (desire * 10);
        maxPrice *= 0.85 + 0.3 * YioGdxGame.random.nextDouble();

        int maxStakeFromOtherAuctionPlayers = getMaxStakeFromOtherAuctionPlayers();

        if (isSuperImportantToGetThisMineral(getAuctionMineral().type)) {
            maxPrice = gameEntity.getSumMoney();
        }

        // Outbids the highest other stake by a random step. The cap is the entity's own money plus
        // what already sits on its bet place.
        if (maxStakeFromOtherAuctionPlayers < maxPrice) {
            int upLimit = gameEntity.getSumMoney() + gameEntity.betPlace.getSumValue();
            int targetValue = Math.min(maxStakeFromOtherAuctionPlayers + getUpDelta(), upLimit);
            gameEntity.sendMoneyToHeap(gameEntity.betPlace, targetValue);
        } else {
            // Stays in when its bet equals the top rival stake and passes otherwise. It needs the
            // pass button to be ready, and it does not pass with an empty bet place.
            if (isReadyToPassAuction(maxStakeFromOtherAuctionPlayers)) {
                pressButton(ActionType.pass);
            }
        }
    }


    public boolean isSuperImportantToGetThisMineral(MineralType mineralType) {
        if (isOneQuartetAwayFromWin() && isAlmostQuartet(mineralType)) return true;
        return false;
    }


    public boolean isAlmostQuartet(MineralType mineralType) {
        // Counts matching minerals across the whole layer that this entity owns, not only those in
        // one heap.
        return numberOfOwnedMinerals(mineralType) == 3;
    }


    public boolean isOneQuartetAwayFromWin() {
        return getNumberOfQuartets() == GameRules.targetQuartetsQuantity - 1;
    }


    public int getNumberOfQuartets() {
        int c = 0;
        for (Heap mineralHeap : gameEntity.mineralHeaps) {
            // A heap counts as a quartet only when it holds exactly 4 minerals.
            if (mineralHeap.minerals.size() != 4) continue;
            c++;
        }
        return c;
    }


    private boolean isReadyToPassAuction(int maxStakeFromOtherAuctionPlayers) {
        if (!isButtonActive(ActionType.pass)) return false;
        if (gameEntity.betPlace.getSumValue() <= 0) return true;
        if (maxStakeFromOtherAuctionPlayers != gameEntity.betPlace.getSumValue()) return true;
        return false;
    }


    private int getUpDelta() {
        // Gives a step from 1 to 10*emissionIndex + 1; with emissionIndex 1 that is 1 to 11.
        return 1 + YioGdxGame.random.nextInt(10 * getObjectsLayer().bank.emissionIndex + 1);
    }


    private int getMaxStakeFromOtherAuctionPlayers() {
        int max = 0;
        for (GameEntity entity : getEntities()) {
            // Skips the current entity, which is the one that started the auction, and skips
            // itself.
            if (entity.isCurrent()) continue;
            if (entity == gameEntity) continue;
            int sumValue = entity.betPlace.getSumValue();
            if (sumValue <= max) continue;
            max = sumValue;
        }
        return max;
    }


    private ArrayList<GameEntity> getEntities() {
        return getObjectsLayer().entities;
    }


    /**
     * With the loaded gene, each owned mineral of this type adds 0.95 to a starting desire of 1.
     * With none owned, no heaps and emissionIndex 1, desire is 1 + 1.2 = 2.2.
     */
    private double estimateDesireForAuctionMineral() {
        Mineral auctionMineral = getAuctionMineral();

        double desire = 1;

        // having same minerals already -> stronger desire
        desire += (auctionParams[0] * desire + auctionParams[1]) * numberOfOwnedMinerals(auctionMineral.type);

        // game progress
        desire += (auctionParams[2] * desire + auctionParams[3]) * gameEntity.mineralHeaps.size();

        desire += (auctionParams[4] * desire + auctionParams[5]) * getObjectsLayer().bank.emissionIndex;

        return desire;
    }


    private Mineral getAuctionMineral() {
        return getObjectsLayer().getFreeMineral();
    }


    private int numberOfOwnedMinerals(MineralType mineralType) {
        int c = 0;
        for (Mineral mineral : getObjectsLayer().minerals) {
            if (mineral.type != mineralType) continue;
            if (mineral.owner != gameEntity) continue;
            c++;
        }
        return c;
    }


    private void applyPhaseAttack() {
        // The attacker acts in two ticks. The first places a hidden stake and creates the confirm
        // button. A later tick, once that button is ready, presses it.
        if (!gameEntity.isCurrent()) return;

        gameEntity.showCover();

        if (gameEntity.stealthPlace.coins.size() == 0) {
            int targetValue = estimateAttackStake();

            // random spread
            targetValue *= (0.6 + 0.8 * YioGdxGame.random.nextDouble());

            if (targetValue > gameEntity.getSumMoney()) {
                targetValue = gameEntity.getSumMoney();
            }
            if (targetValue > 0) {
                gameEntity.sendMoneyToHeap(gameEntity.stealthPlace, targetValue);
            } else {
                // When the stake rounds to 0, the AI still sends one coin of the smallest value it
                // holds, so the stealth place is never empty.
                Heap coinHeap = gameEntity.getCoinHeap(gameEntity.getMinimumCoinValue());
                Coin coin = coinHeap.coins.get(0);
                coin.sendToHeap(gameEntity.stealthPlace);
            }
            getObjectsLayer().gbFactory.createConfirmAttackButton();
        } else {
            if (isButtonActive(ActionType.confirm_attack)) {
                pressButton(ActionType.confirm_attack);
            }
        }
    }


    /**
     * Expects at least one mineral on the bet place, and uses its type. With the loaded gene, v =
     * 0.3 + 0.09*(owned - 2); for example, 3 owned gives 0.39, so 20 money gives a stake of 7. The
     * stake becomes all of the money when this mineral would win the game.
     */
    private int estimateAttackStake() {
        double v = 0.3;

        MineralType mineralType = gameEntity.betPlace.minerals.get(0).type;
        int numberOfOwnedMinerals = numberOfOwnedMinerals(mineralType);
        v += (attackStakeParams[0] * v + attackStakeParams[1]) * (numberOfOwnedMinerals - 2);

        if (v < 0.1) v = 0.1;
        if (v > 1) v = 1;

        if (isSuperImportantToGetThisMineral(mineralType)) v = 1;

        return (int)(gameEntity.getSumMoney() * v);
    }


    /**
     * Only the entity under attack acts here, in the same two-tick order as the attack phase.
     */
    private void applyPhaseDefense() {
        if (gameEntity != getStateManager().currentTarget) return;
        if (gameEntity.stealthPlace.coins.size() == 0) {
            int targetValue = estimateDefenseStake();

            // random spread
            targetValue *= (0.6 + 0.8 * YioGdxGame.random.nextDouble());

            if (targetValue > gameEntity.getSumMoney()) {
                targetValue = gameEntity.getSumMoney();
            }
            if (targetValue > 0) {
                gameEntity.sendMoneyToHeap(gameEntity.stealthPlace, targetValue);
            } else {
                Heap coinHeap = gameEntity.getCoinHeap(gameEntity.getMinimumCoinValue());
                Coin coin = coinHeap.coins.get(0);
                coin.sendToHeap(gameEntity.stealthPlace);
            }
            getObjectsLayer().gbFactory.createConfirmDefenseButton();
        } else {
            if (isButtonActive(ActionType.confirm_defense)) {
                pressButton(ActionType.confirm_defense);
            }
        }
    }


    /**
     * With the loaded gene, v = 0.3 + 0.085*(owned - 2), clamped to between 0.1 and 1.
     */
    private int estimateDefenseStake() {
        double v = 0.3;

        MineralType mineralType = gameEntity.betPlace.minerals.get(0).type;
        int numberOfOwnedMinerals = numberOfOwnedMinerals(mineralType);
        v += (defenseStakeParams[0] * v + defenseStakeParams[1]) * (numberOfOwnedMinerals - 2);

        if (v < 0.1) v = 0.1;
        if (v > 1) v = 1;

        if (isSuperImportantToGetThisMineral(mineralType)) v = 1;

        return (int)(gameEntity.getSumMoney() * v);
    }


    /**
     * Copies values into this instance's own arrays, using this instance's array lengths.
     */
    public void copyFrom(ArtificialIntelligence src) {
        System.arraycopy(src.auctionParams, 0, auctionParams, 0, auctionParams.length);
        System.arraycopy(src.buyParams, 0, buyParams, 0, buyParams.length);
        System.arraycopy(src.aggressionParams, 0, aggressionParams, 0, aggressionParams.length);
        System.arraycopy(src.attackStakeParams, 0, attackStakeParams, 0, attackStakeParams.length);
        System.arraycopy(src.defenseStakeParams, 0, defenseStakeParams, 0, defenseStakeParams.length);
    }


    /**
     * Nudges three randomly chosen positions, which may repeat, by up to ±0.1. Each is rounded to
     * two places and clamped to ±0.5, so a mutated 1.0 becomes 0.5.
     */
    public void mutate() {
        double[] array = convertIntoSingleArray();

        for (int i = 0; i < 3; i++) {
            int index = YioGdxGame.random.nextInt(array.length);
            array[index] += (2 * YioGdxGame.random.nextDouble() - 1) * 0.1;
            array[index] = Yio.roundUp(array[index], 2);
            if (array[index] > 0.5) array[index] = 0.5;
            if (array[index] < -0.5) array[index] = -0.5;
        }

        convertFromSingleArray(array);
    }


    public double[] convertIntoSingleArray() {
        double[] array = new double[getFullGeneLength()];

        int index = 0;

        for (double v : auctionParams) {
            array[index] = v;
            index++;
        }

        for (double v : buyParams) {
            array[index] = v;
            index++;
        }

        for (double v : aggressionParams) {
            array[index] = v;
            index++;
        }

        for (double v : attackStakeParams) {
            array[index] = v;
            index++;
        }

        for (double v : defenseStakeParams) {
            array[index] = v;
            index++;
        }

        return array;
    }


    private int getFullGeneLength() {
        return auctionParams.length + buyParams.length + aggressionParams.length + attackStakeParams.length + defenseStakeParams.length;
    }


    /**
     * Reads the format that Arrays.toString prints in showInConsole: brackets and ", " separators.
     * Positions with no value stay 0.
     */
    public void loadGeneFromString(String string) {
        // strip the enclosing brackets
        string = string.substring(1, string.length() - 1);
        double[] array = new double[getFullGeneLength()];
        String[] split = string.split(", ");
        for (int i = 0; i < split.length; i++) {
            array[i] = Double.valueOf(split[i]);
        }
        convertFromSingleArray(array);
    }


    /**
     * Must read in the same order convertIntoSingleArray writes, or the values land in the wrong
     * arrays.
     */
    public void convertFromSingleArray(double[] array) {
        int index = 0;

        for (int i = 0; i < auctionParams.length; i++) {
            auctionParams[i] = array[index];
            index++;
        }
        for (int i = 0; i < buyParams.length; i++) {
            buyParams[i] = array[index];
            index++;
        }
        for (int i = 0; i < aggressionParams.length; i++) {
            aggressionParams[i] = array[index];
            index++;
        }
        for (int i = 0; i < attackStakeParams.length; i++) {
            attackStakeParams[i] = array[index];
            index++;
        }
        for (int i = 0; i < defenseStakeParams.length; i++) {
            defenseStakeParams[i] = array[index];
            index++;
        }
    }


    public void showInConsole() {
        System.out.println("AI gene:");

        System.out.println("auctionParams = " + Arrays.toString(auctionParams));
        System.out.println("buyParams = " + Arrays.toString(buyParams));
        System.out.println("aggressionParams = " + Arrays.toString(aggressionParams));
        System.out.println("attackStakeParams = " + Arrays.toString(attackStakeParams));
        System.out.println("defenseStakeParams = " + Arrays.toString(defenseStakeParams));
    }


    private StateManager getStateManager() {
        return getObjectsLayer().stateManager;
    }


    private ObjectsLayer getObjectsLayer() {
        return gameEntity.objectsLayer;
    }


    /**
     * Advances the repeat timer, which calls decide when it fires.
     */
    void move() {
        repeatDecide.move();
    }

}
