/*
 * Plain holder for one selectable language: its name, display title and author.
 */
package yio.tro.companata.menu;

public class LanguageChooseItem {

    public String name;
    public String title;
    public String author;
}
