/*
 * Holds a named list of entities; Game.getGames builds one per JSON group, taking the name from
 * "Name" and filling the list with parsed games.
 */
package com.zalnoren.data;

import java.util.List;

public class GroupList extends BaseEntity{

    private String name;
    private List<BaseEntity> list;

    public List<BaseEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setList(List<BaseEntity> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
