/*
 * A plain holder of one style category's fields, filled through its setters or, for a fixed entry,
 * through the three-argument constructor; nothing here loads or checks the values. iconP and iconN
 * have no setters, so only that constructor sets them. getDataList hands back the held list
 * itself, so changes made through it are seen by every holder of this object.
 */
package com.dralatro.maker.publik.model;

import java.util.List;

/**
 * One category of an editor panel's style list (stickers, effects, filters, MV, fonts): its id,
 * names, icons and, once loaded, the items of the category.
 */
public class ISortApi {

    private String id;
    private String name;
    private String nameEn;
    private String title;
    private String type;
    private String icon;
    private String iconP;
    private String iconN;
    private String cover;
    private String updatetime;
    /**
     * Raw list: the element type is left to the caller, who must cast each item when reading it;
     * it stays null until setDataList is called.
     */
    private List dataList;

    /**
     * Starts with every field null, to be filled one setter at a time.
     */
    public ISortApi() {
    }

    /** A fixed entry (such as "none") drawn with a checked and a normal icon. */
    public ISortApi(String id, String iconP, String iconN) {
        // Only these three fields are set; name, type, icon, cover and the rest stay null.
        this.id = id;
        this.iconP = iconP;
        this.iconN = iconN;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconP() {
        return iconP;
    }

    public String getIconN() {
        return iconN;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Writes the same field as setUpdatetime, so either spelling of the property fills updatetime.
     */
    public void setUpdateTime(String updateTime) {
        this.updatetime = updateTime;
    }

    public List getDataList() {
        return dataList;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }
}
