/*
 * Holds paging and search input: the page number, page size, a search text and ascending and
 * descending sort strings. Every field is marked @Searchable(false), and searchName also carries
 * the type SearchType.SRC.
 */
package com.common.base.page;

import com.common.annotation.Searchable;
import com.common.consts.SearchType;

public class Query {
    /**
     * current starts at 1 unless a constructor takes it as an argument, where any value, null
     * included, is stored as given.
     */
    @Searchable(false)
    private Integer current = 1;
    /**
     * 每页显示条数，默认 20
     */
    @Searchable(false)
    private Integer size ;
    @Searchable(type = SearchType.SRC,value = false)
    private String searchName;

    @Searchable(false)
    private String ascs;
    @Searchable(false)
    private String descs;
    /**
     * Only this constructor applies the size of 20; the others store the size argument unchanged,
     * so new Query(1, null) leaves size null.
     */
    public Query(){
        size=20;
    }
    public Query (Integer current,Integer size){
        this.current =current;
        this.size = size;
    }

    public Query(String searachName,Integer current,Integer size){
        this.searchName=searachName;
        this.current=current;
        this.size = size;

    }

    /**
     * ascs and descs are kept as raw strings here; this class neither splits nor checks them.
     */
    public Query(String searachName,Integer current,Integer size,String ascs,String descs){
        this.searchName=searachName;
        this.current=current;
        this.size = size;
        this.ascs=ascs;
        this.descs=descs;
    }

    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getAscs() {
        return ascs;
    }

    public void setAscs(String ascs) {
        this.ascs = ascs;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
