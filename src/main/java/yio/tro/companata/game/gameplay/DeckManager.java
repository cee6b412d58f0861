/*
 * Builds and deals a shuffled deck of MineralType cards. generate clears the list, adds four
 * copies of each of the first numberOfMaterials mineral types and shuffles them. pop then deals
 * from the end until the deck is empty.
 */
package yio.tro.companata.game.gameplay;

import java.util.ArrayList;

import yio.tro.companata.YioGdxGame;

public class DeckManager {

    ObjectsLayer objectsLayer;
    public ArrayList<MineralType> deck;


    public DeckManager(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        deck = new ArrayList<>();
    }


    /**
     * numberOfMaterials must not exceed the count of MineralType values, or create throws an index
     * error. For example, 3 gives a deck of 12 cards.
     */
    public void generate(int numberOfMaterials) {
        deck.clear();
        create(numberOfMaterials);
        shuffle();
    }


    public MineralType pop() {
        // An empty deck yields null rather than throwing.
        if (isEmpty()) return null;

        MineralType returnCard = deck.get(deck.size() - 1);
        deck.remove(deck.size() - 1);
        return returnCard;
    }


    public boolean isEmpty() {
        return deck.size() == 0;
    }


    private void shuffle() {
        // Shuffles by making 10 random pair swaps per card, e.g. 120 swaps for 12 cards. A swap
        // may pick the same index twice, and an empty deck does no swaps.
        int n = deck.size() * 10;
        for (int i = 0; i < n; i++) {
            int ind1 = YioGdxGame.random.nextInt(deck.size());
            int ind2 = YioGdxGame.random.nextInt(deck.size());
            swap(ind1, ind2);
        }
    }


    public void swap(int ind1, int ind2) {
        MineralType temp = deck.get(ind1);
        deck.set(ind1, deck.get(ind2));
        deck.set(ind2, temp);
    }


    private void create(int numberOfMaterials) {
        for (int i = 0; i < numberOfMaterials; i++) {
            for (int k = 0; k < 4; k++) {
                deck.add(MineralType.values()[i]);
            }
        }
    }

}
