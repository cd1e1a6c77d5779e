/*
 * Response type that adds no fields to BaseCodeMsg, so it carries only what that parent declares.
 */
package com.cybevel.cloudinstitute.data.groupbuying;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class SelectTestitemGroupBuyingData extends BaseCodeMsg {
}
