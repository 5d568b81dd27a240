// Stands in for Universal Image Loader's Md5FileNameGenerator under its obfuscated name; extends the real 1.9.5 one.
package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c_2 extends Md5FileNameGenerator {
}
