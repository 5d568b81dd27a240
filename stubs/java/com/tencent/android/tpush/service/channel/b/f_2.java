// Stands in for the XG push SDK's obfuscated channel packet base class (com.tencent.android.tpush.service.channel.b.f_2), base of the project's i_2.
package com.tencent.android.tpush.service.channel.b;

public abstract class f_2 {
}
