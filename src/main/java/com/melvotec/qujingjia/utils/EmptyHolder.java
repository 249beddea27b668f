/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melvotec.qujingjia.utils;

 class EmptyHolder {


}
