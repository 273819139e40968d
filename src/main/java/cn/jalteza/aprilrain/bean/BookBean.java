/*
 * Holds a book's name, author, page count and price as strings; only getters exist here.
 */
package cn.jalteza.aprilrain.bean;

public class BookBean {
    private String name;
    private String author;
    private String pages;
    private String price;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getPages() {
        return pages;
    }

    public String getPrice() {
        return price;
    }
}
