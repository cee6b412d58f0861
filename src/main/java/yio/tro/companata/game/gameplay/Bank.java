/*
 * Hands out coins to every entity in objectsLayer.entities. spawnInitialCoins gives each entity a
 * fixed starting set. Each onFishSpawned call gives a set chosen by emissionIndex and then returns
 * all coins to pockets. Every coin comes from objectsLayer.getFreshCoin, gets its value and owner,
 * and starts its spawn at a random point near the screen centre. tempPoint is scratch space that
 * each spawn reuses.
 */
package yio.tro.companata.game.gameplay;

import yio.tro.companata.Yio;
import yio.tro.companata.YioGdxGame;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.PointYio;

public class Bank {

    ObjectsLayer objectsLayer;
    PointYio tempPoint;
    /**
     * Counts onFishSpawned calls. Indices 0 to 3 pick an emission; any higher index spawns nothing
     * but is still incremented.
     */
    public int emissionIndex;


    public Bank(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        emissionIndex = 0;
        tempPoint = new PointYio();
    }


    void spawnInitialCoins() {
        // Each entity gets nine coins: two worth 0, four worth 5 and three worth 10.
        spawnEmission(new int[]{
                0, 0,
                5, 5, 5, 5,
                10, 10, 10
        });
    }


    public void onFishSpawned() {
        switch (emissionIndex) {
            case 0:
                spawnEmission(new int[]{
                        25, 25
                });
                break;
            case 1:
                spawnEmission(new int[]{
                        25, 25, 50
                });
                break;
            case 2:
                spawnEmission(new int[]{
                        50, 50, 50
                });
                break;
            case 3:
                spawnEmission(new int[]{
                        50, 50, 50, 50
                });
                break;
            default:
                break;
        }
        // Runs for every index, including the default case where no coins were spawned.
        objectsLayer.returnAllCoinsToPockets();
        emissionIndex++;
    }


    private void spawnEmission(int[] spawns) {
        for (GameEntity entity : objectsLayer.entities) {
            spawnCoins(entity, spawns);
        }
    }


    public void spawnCoins(GameEntity gameEntity, int[] spawns) {
        for (int value : spawns) {
            spawnNewCoin(gameEntity, value);
        }
    }


    /**
     * Gives the entity one coin of value 0, then gathers all of that entity's coins back into its
     * pocket.
     */
    public void giveZeroCoin(GameEntity gameEntity) {
        spawnNewCoin(gameEntity, 0);
        gameEntity.returnAllCoinsToPocket();
    }


    public void spawnNewCoin(GameEntity gameEntity, int value) {
        Coin coin = objectsLayer.getFreshCoin();
        coin.setValue(value);
        coin.setOwner(gameEntity);
        tempPoint.set(GraphicsYio.width / 2, GraphicsYio.height / 2);
        // Moves the point a random distance below 0.1 of the screen height in a random direction.
        // For example, on a screen 1000 high it lands within 100 of the centre.
        tempPoint.relocateRadial(0.1f * GraphicsYio.height * YioGdxGame.random.nextDouble(), Yio.getRandomAngle());
        coin.dynamicPosition.setUpSpawn(tempPoint.x, tempPoint.y, objectsLayer.getCoinRadius());
    }

}
