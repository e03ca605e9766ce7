/*
 * Holds one home-grid tile's values, fixed after construction: CategoryAdapter shows name and
 * image, a drawable resource id, and passes id to pick stories.
 */
package ralnovan.apps.nghethuatsong;

/**
 * One tile of the home grid: the id of its stories in story_table, its name and its image.
 */
public class Category {
    private int id;
    private String name;
    private int image;

    public Category(int id, String name, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
