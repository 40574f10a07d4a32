package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.d.c.i;
import com.a.a.d.e;
import com.a.a.d.g;
import com.a.a.e.h;
import com.a.a.e.n;
import com.a.a.g.f;
import com.a.a.h.b.j;

/**
 * Request builder whose chained setters return this builder type.
 *
 * @param <ModelType> The type of model representing the resource.
 */
public class a_2<ModelType> extends c_2<ModelType, i, com.a.a.d.d.e.a_2, com.a.a.d.d.b.b_2> {

    // Base builder methods forwarded to the variants below that return this type.

    @Override
    public c_2 b(int placeholderId) {
        return a(placeholderId);
    }

    @Override
    public c_2 b(int width, int height) {
        return a(width, height);
    }

    @Override
    public c_2 b(com.a.a.d.b.b_2 decoder) {
        return a(decoder);
    }

    @Override
    public c_2 b(com.a.a.d.b_2 sourceEncoder) {
        return a(sourceEncoder);
    }

    @Override
    public c_2 b(com.a.a.d.c_2 encoder) {
        return a(encoder);
    }

    @Override
    public c_2 b(e requestListener) {
        return a(requestListener);
    }

    @Override
    public c_2 b(Object model) {
        // Unchecked cast: an argument that is not a ModelType is not rejected here.
        return a((ModelType) model);
    }

    @Override
    public c_2 b(boolean skip) {
        return a(skip);
    }

    @Override
    public c_2 b(g[] transformations) {
        return a(transformations);
    }

    /**
     * Both return d(), which casts the result of super.g() to this builder type.
     */
    @Override
    public Object clone() {
        return d();
    }

    @Override
    public c_2 g() {
        return d();
    }

    /**
     * The constructor fixes the class of the last type argument and applies c() at once, so every
     * builder starts with that setting.
     */
    a_2(Context context, Class<ModelType> modelClass,
                                    f<ModelType, i, com.a.a.d.d.e.a_2, com.a.a.d.d.b.b_2> streamModelLoader,
                                    final e_2 glide, n requestTracker, h lifecycle) {
        super(context, modelClass, streamModelLoader, com.a.a.d.d.b.b_2.class, glide, requestTracker, lifecycle);
        c();
    }

    public a_2<ModelType> a(
            e<i, com.a.a.d.d.e.a_2> requestListener) {
        super.b(requestListener);
        return this;
    }

    /**
     * a() and b() each pass a one-element array, taken from c.c() and c.d() respectively.
     */
    public a_2<ModelType> a() {
        return a(new g[]{c.c()});
    }

    public a_2<ModelType> b() {
        return a(new g[]{c.d()});
    }

    public a_2<ModelType> a(g<com.a.a.d.d.e.a_2>... transformations) {
        super.b(transformations);
        return this;
    }

    /**
     * Final because the constructor calls it. An override would run before subclass fields were
     * set.
     */
    public final a_2<ModelType> c() {
        super.a(new com.a.a.h.a.a_2());
        return this;
    }

    public a_2<ModelType> a(int placeholderId) {
        super.b(placeholderId);
        return this;
    }

    public a_2<ModelType> a(com.a.a.d.b.b_2 decoder) {
        super.b(decoder);
        return this;
    }

    public a_2<ModelType> a(boolean skip) {
        super.b(skip);
        return this;
    }

    public a_2<ModelType> a(int width, int height) {
        super.b(width, height);
        return this;
    }

    public a_2<ModelType> a(com.a.a.d.b_2<i> sourceEncoder) {
        super.b(sourceEncoder);
        return this;
    }

    public a_2<ModelType> a(com.a.a.d.c_2 encoder) {
        super.b(encoder);
        return this;
    }

    public a_2<ModelType> a(ModelType model) {
        super.b(model);
        return this;
    }

    public a_2<ModelType> d() {
        return (a_2) super.g();
    }

    @Override
    public j<com.a.a.d.d.b.b_2> a(ImageView view) {
        return super.a(view);
    }

    /**
     * e() and f() delegate to b() and a() respectively.
     */
    @Override
    void e() {
        b();
    }

    @Override
    void f() {
        a();
    }
}
