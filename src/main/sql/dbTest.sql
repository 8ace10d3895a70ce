-- Makes assets/databases/dbTest.db, the prebuilt database that DBHelper opens:
--   rm -f src/main/assets/databases/dbTest.db
--   sqlite3 src/main/assets/databases/dbTest.db < src/main/sql/dbTest.sql
-- Column order follows DBHelper's cursor indexes. The exercise id is named _id so that the
-- "ORDER BY id" of DBHelper.getAllWorkouts names only Workouts.id in its join.

CREATE TABLE Workouts (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    location TEXT NOT NULL,
    duration INTEGER NOT NULL,
    exercise TEXT NOT NULL
);

CREATE TABLE WorkoutExercises (
    _id INTEGER PRIMARY KEY,
    name TEXT NOT NULL UNIQUE,
    description TEXT,
    image TEXT
);

CREATE TABLE WorkoutEquipment (
    id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    image TEXT
);

CREATE TABLE WorkoutLocations (
    id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    lat REAL NOT NULL,
    lng REAL NOT NULL,
    address TEXT,
    description TEXT,
    image TEXT
);

CREATE TABLE EquipmentLocations (
    id INTEGER PRIMARY KEY,
    Location INTEGER NOT NULL REFERENCES WorkoutLocations(id),
    Equipment INTEGER NOT NULL REFERENCES WorkoutEquipment(id)
);

INSERT INTO WorkoutExercises VALUES
    (1, 'Push-ups', 'Chest and triceps, body straight from head to heels.', 'pushups'),
    (2, 'Pull-ups', 'Back and biceps, chin over the bar.', 'pullups'),
    (3, 'Squats', 'Legs, thighs parallel to the ground at the bottom.', 'squats'),
    (4, 'Dips', 'Triceps and chest on parallel bars.', 'dips'),
    (5, 'Running', 'An easy run to warm up or to cool down.', 'running');

INSERT INTO WorkoutEquipment VALUES
    (1, 'Pull-up bar', 'pullup_bar'),
    (2, 'Parallel bars', 'parallel_bars'),
    (3, 'Bench', 'bench'),
    (4, 'Rings', 'rings'),
    (5, 'Running track', 'running_track');

INSERT INTO WorkoutLocations VALUES
    (1, 'Tivoli Park', 46.0569, 14.4958, 'Tivoli, 1000 Ljubljana', 'Outdoor gym by the park''s main alley.', 'tivoli'),
    (2, 'Rožnik', 46.0537, 14.4772, 'Rožnik, 1000 Ljubljana', 'Fitness trail through the forest with stations on the way.', 'roznik'),
    (3, 'Ljubljanica Embankment', 46.0456, 14.5104, 'Poljanski nasip, 1000 Ljubljana', 'Calisthenics park beside the river.', 'embankment');

INSERT INTO EquipmentLocations VALUES
    (1, 1, 1), (2, 1, 2), (3, 1, 3),
    (4, 2, 1), (5, 2, 5),
    (6, 3, 1), (7, 3, 2), (8, 3, 4);
