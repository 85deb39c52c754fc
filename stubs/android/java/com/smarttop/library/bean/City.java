// Stand-in for the smarttop AddressSelector library's City bean (not served by any registry): a code and a name.
package com.smarttop.library.bean;

public class City {
    public String code;
    public String name;

    public City() {
    }

    public City(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
