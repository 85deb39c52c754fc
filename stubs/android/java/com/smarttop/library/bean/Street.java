// Stand-in for the smarttop AddressSelector library's Street bean (not served by any registry): a code and a name.
package com.smarttop.library.bean;

public class Street {
    public String code;
    public String name;

    public Street() {
    }

    public Street(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
