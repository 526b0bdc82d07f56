// Stand-in for Firebase App Indexing's Indexable (com.google.firebase:firebase-appindexing, not served here):
// one entry of the app's on-device index.
package com.google.firebase.appindexing;

public class Indexable {
    final String name, url, description;

    private Indexable(Builder builder) {
        name = builder.name;
        url = builder.url;
        description = builder.description;
    }

    public static class Builder {
        private String name, url, description;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** An entry needs a name and a URL. */
        public Indexable build() {
            if (name == null || url == null) {
                throw new IllegalStateException("An Indexable needs a name and a URL.");
            }
            return new Indexable(this);
        }
    }
}
