package app.settings;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import app.db.dao.ProjectDao;
import app.db.dao.TemplateDao;

/**
 * Holder of the app's data repository type.
 */
public final class AppSettings {
    private AppSettings() {
    }

    /**
     * The app's data repository, which the screens' view models are made with: the DAO of the
     * downloaded templates and the DAO of the saved projects (drafts).
     */
    public static final class MvpView {
        public final TemplateDao templateDao;
        public final ProjectDao projectDao;

        public MvpView(App app, TemplateDao templateDao, ProjectDao projectDao) {
            this.app = app;
            this.templateDao = templateDao;
            this.projectDao = projectDao;
        }

        public final App app;

        /** The app's Gson, which the loaders parse their answers with. */
        public final com.google.gson.Gson getGson() {
            return app.getGson();
        }

        /** A cached answer as the API sent it: the cache keeps it encrypted with the app's cipher. */
        public final String loadData(String json) throws Exception {
            return app.getCryptApi().decrypt(json);
        }
    }
}
