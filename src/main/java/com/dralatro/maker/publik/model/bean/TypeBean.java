package com.dralatro.maker.publik.model.bean;

/** One category of a panel's resources as the server lists it: its id, name and update time. */
public class TypeBean {
    private String id;
    private String name;
    private String updatetime;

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

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
