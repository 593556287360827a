/*
 * Plain row object that xUtils maps to the index_view_info table, one column per field, with id as
 * the key. Getters and setters only copy values; nothing here checks them.
 */
package cn.fenritor.android.libary.customview.index;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One cell of the home screen's hexagon menu, kept by the xUtils database layer: which product
 * picture (home), whether it shows, its tag and name, and its place (number).
 */
@Table(name = "index_view_info")
public class ViewInfo implements Serializable {

    /**
     * Fixed, so serialized copies stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "home")
    private int home;
    /**
     * An int column, not a boolean; nothing here gives its values a meaning.
     */
    @Column(name = "isshow")
    private int isshow;
    @Column(name = "tag")
    private String tag;
    @Column(name = "name")
    private String name;
    @Column(name = "number")
    private int number;

    /**
     * No-argument constructor, so the ORM can create instances by reflection when reading rows.
     */
    public ViewInfo() {
    }

    /**
     * Builds a row for insertion; id keeps its default of 0.
     */
    public ViewInfo(int home, int isshow, String tag, String name, int number) {
        this.home = home;
        this.isshow = isshow;
        this.tag = tag;
        this.name = name;
        this.number = number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
