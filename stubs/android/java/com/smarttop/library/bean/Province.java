// Stand-in for the smarttop AddressSelector library's Province bean (not served by any registry): a code and a name.
package com.smarttop.library.bean;

public class Province {
    public String code;
    public String name;

    public Province() {
    }

    public Province(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
