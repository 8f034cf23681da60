/*
 * Immutable record of one card's type, text and category; the constructor takes text before
 * category.
 */
package app.cards;

public final class CardItem {
    public final String type;
    public final String category;
    public final String text;

    public CardItem(String type, String text, String category) {
        this.type = type;
        this.text = text;
        this.category = category;
    }
}
