/*
 * Extends Base from the cloudinstitute2 package without adding members, unlike the neighbouring
 * responses built on BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

public class GetGoldData extends Base {
}
