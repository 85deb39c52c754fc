// Stand-in for the smarttop AddressSelector library's County bean (not served by any registry): a code and a name.
package com.smarttop.library.bean;

public class County {
    public String code;
    public String name;

    public County() {
    }

    public County(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
