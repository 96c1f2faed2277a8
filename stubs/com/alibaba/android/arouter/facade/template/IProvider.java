// Stand-in for ARouter's provider contract: a service that a route path hands out, set up once with the app context.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
